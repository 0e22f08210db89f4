package unnamed

/** An error with a code and a message for the log (11: the configuration could not be saved). */
class ErrorInfo2(code: Int, message: String? = null) : AppException.WrappedException(code = code, message = message)
