package unnamed

import java.io.IOException
import okhttp3.Response as HttpResponse
import unnamed.Consentable as RequestBuilder

internal object ErrorMapper {

    /** The error of an unsuccessful Retrofit [response], read from its error body. */
    @JvmStatic
    fun map(response: retrofit2.Response<*>, errorBuilder: RequestBuilder): BaseError =
        response.raw().newBuilder().body(response.errorBody()).build().requestError(errorBuilder)

    @JvmStatic
    @Throws(IOException::class)
    fun HttpResponse.requestError(errorBuilder: RequestBuilder): BaseError {
        return if (!isSuccessful) {
            val json = body?.string()
            val serverError = ServerError.Factory.fromJson(
                errorBuilder = errorBuilder,
                json = json,
                exception = null,
                codeDescriptionIncludesSubcode = true
            )
            serverError ?: TrackedError.ErrorFactory.createHttpError(
                errorBuilder = errorBuilder,
                httpStatus = code,
            )
        } else {
            ServerError(
                errorBuilder = errorBuilder, code = 0,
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
    fun retrofit2.Response<*>.responseError(errorBuilder: RequestBuilder): BaseError {
        val response = this.raw()
        // Same mapping as requestError, but cancellation and the status code come from the wrapped
        // response, while the body is this ApiResponse's own.
        return if (!response.isSuccessful) {
            val json = errorBody()?.string()
            val serverError = ServerError.Factory.fromJson(
                errorBuilder = errorBuilder,
                json = json,
                exception = null,
                codeDescriptionIncludesSubcode = true,
            )
            serverError ?: TrackedError.ErrorFactory.createHttpError(
                errorBuilder = errorBuilder,
                httpStatus = response.code,
            )
        } else {
            ServerError(
                errorBuilder = errorBuilder, code = 0,
            )
        }
    }
}
