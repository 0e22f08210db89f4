package unnamed

/** A bundled asset could not be read ([code] 11). */
class ResultError(code: Int, throwable: Throwable?) : AppException.WrappedException(code = code, cause = throwable)
