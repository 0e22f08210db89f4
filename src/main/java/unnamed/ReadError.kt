/*
 * Wrapped exception whose message defaults to null and statusCode to 0.
 */
package unnamed

class ReadError(
    code: Int?,
    message: String? = null,
    cause: Exception?,
    statusCode: Int = 0
) : AppException.WrappedException(
    code = code,
    message = message,
    cause = cause,
    statusCode = statusCode
)
