package app.network

import app.error.ResponseException
import app.error.WrappedNetworkException
import ixvelio.app.remove.network.model.CustomResult
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import retrofit2.Response

/** Error codes of CustomResult.Error, as BaseViewModel.emitError reads them. */
const val API_ERROR_CODE = 1400
/**
 * 1400 covers non-5xx answers and unexpected exceptions, 1500 covers status 500 and above, and
 * 1600 covers I/O failures.
 */
const val SERVER_ERROR_CODE = 1500
const val NETWORK_ERROR_CODE = 1600

/**
 * Runs one ApiService call: a successful answer with a body is Success; any other answer is
 * Error with ResponseException (SERVER_ERROR_CODE for 5xx, API_ERROR_CODE otherwise, the HTTP
 * status and Retry-After); a failed connection is Error(NETWORK_ERROR_CODE) with
 * WrappedNetworkException.
 */
suspend fun <T> safeApiCall(call: suspend () -> Deferred<Response<T>>): CustomResult<T> {
    return try {
        val response = call().await()
        val body = response.body()
        // A 2xx answer without a body, such as a 204, becomes an Error with API_ERROR_CODE.
        if (response.isSuccessful && body != null) {
            CustomResult.Success(body)
        } else {
            val code = response.code()
            // The error body can be read only once. When it is empty, the status line's message is
            // used.
            val message = response.errorBody()?.string().orEmpty().ifEmpty { response.message() }
            // Retry-After parses only as whole seconds; its HTTP-date form gives null.
            CustomResult.Error(
                errorCode = if (code >= 500) SERVER_ERROR_CODE else API_ERROR_CODE,
                exception = ResponseException("HTTP $code $message"),
                statusCode = code,
                retryAfter = response.headers()["Retry-After"]?.toLongOrNull()
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it stops the coroutine instead of turning into an Error.
        throw e
    } catch (e: IOException) {
        CustomResult.Error(NETWORK_ERROR_CODE, WrappedNetworkException(e.message ?: "Network error", e))
    } catch (e: Exception) {
        // Any other failure, such as a conversion error, gets API_ERROR_CODE with no HTTP status.
        CustomResult.Error(API_ERROR_CODE, e)
    }
}
