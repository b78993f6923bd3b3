/*
 * Sealed outcome type where Success wraps data and Error wraps failure details.
 */
package ixvelio.app.remove.network.model

sealed class CustomResult<out T> {
    data class Success<T>(val data: T) : CustomResult<T>()
    /**
     * Typed as Nothing, so one Error fits every CustomResult<T> through out T.
     */
    data class Error(
        val errorCode: Int,
        val exception: Exception,
        val statusCode: Int? = null,
        val retryAfter: Long? = null,
    ) : CustomResult<Nothing>()
}
