package state

/** An error a view model reports to its screen (BaseViewModel.emitError). */
sealed class ProcessingError : ErrorDetails {
    class RemoveBgSuccess(
        @JvmField val errorType: ErrorType,
        @JvmField val message: String?,
        @JvmField val details: ErrorDetails,
    ) : ProcessingError() {
        /**
         * The same object as details, exposed under a second field name.
         */
        @JvmField
        val errorDetails: ErrorDetails = details
    }
}
