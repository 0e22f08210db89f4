package unnamed

/** A downloaded embedded content could not be saved on the device ([code] 23). */
class SaveError(code: Int, cause: Throwable?) : AppException.WrappedException(code = code, cause = cause)
