package unnamed

/**
 * A read failure with an optional code and cause, plus a required status code.
 */
class ReadError(
    code: Int?,
    message: String?,
    cause: Exception?,
    statusCode: Int
) : AppException.WrappedException(
    code = code,
    message = message,
    cause = cause,
    statusCode = statusCode
)
