package unnamed

import java.io.IOException
import okhttp3.Response as HttpResponse

internal object ErrorMapper {

    @JvmStatic
    @Throws(IOException::class)
    fun HttpResponse.requestError(errorBuilder: RequestBuilder): BaseError {
        return if (!isCanceled()) {
            val json = body?.string()
            val serverError = ServerError.Factory.fromJson(
                requestBuilder = errorBuilder,
                json = json,
                processing = null,
                isRetryable = true
            )
            serverError ?: TrackedError.ErrorFactory.createHttpError(
                requestBuilder = errorBuilder,
                code = code,
            )
        } else {
            ServerError(
                requestBuilder = errorBuilder,
            )
        }
    }

    /**
     * This method is intended to receive an [ApiResponse] object and return an instance of a
     * [BaseError] that corresponds to the response. It takes an additional argument of type
     * [RequestBuilder] to specify provide extra information about the error.
     *
     * @return a [BaseError] instance that represents the error that occurred during the response
     * @receiver The [ApiResponse] object with the error response from the server.
     * @param errorBuilder The [RequestBuilder] object used to provide additional information about the error.
     */
    @JvmStatic
    fun ApiResponse.responseError(errorBuilder: RequestBuilder): BaseError {
        val response = this.response
        // Same mapping as requestError, but cancellation and the status code come from the wrapped
        // response, while the body is this ApiResponse's own.
        return if (!response.isCanceled()) {
            val json = body?.string()
            val serverError = ServerError.Factory.fromJson(
                requestBuilder = errorBuilder,
                json = json,
                processing = null,
                isRetryable = true,
            )
            serverError ?: TrackedError.ErrorFactory.createHttpError(
                requestBuilder = errorBuilder,
                code = response.code,
            )
        } else {
            ServerError(
                requestBuilder = errorBuilder,
            )
        }
    }
}
