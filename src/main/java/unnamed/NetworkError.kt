/*
 * Builds error values from OkHttp outcomes: fromException handles thrown exceptions and
 * errorFromResponse handles unsuccessful responses.
 */
package unnamed

import java.io.IOException
import okhttp3.Response

/**
 * Errors of a plain OkHttp call: a thrown exception (16 for I/O, 0 otherwise) or an unsuccessful
 * response, read from the server's error body when it has one, else from the HTTP status.
 */
object NetworkError {
    /**
     * Any IOException subclass, such as a socket timeout, gets code 16 and any other exception
     * gets 0. The underlying error key is always present, with a null value.
     */
    fun fromException(errorBuilder: ErrorBuilder, e: Exception): BaseError = TrackedError(
        errorBuilder,
        if (e is IOException) 16 else 0,
        hashMapOf(
            TrackedError.KEY_UNDERLYING_ERROR to null,
            TrackedError.KEY_EXCEPTION to e
        )
    )
}

/** The error an unsuccessful (or empty) [response] stands for. */
fun errorFromResponse(response: Response, errorBuilder: ErrorBuilder): BaseError =
    ServerError.fromJson(errorBuilder, response.body?.string(), null, true)
        ?: TrackedError.createHttpError(errorBuilder, response.code)
