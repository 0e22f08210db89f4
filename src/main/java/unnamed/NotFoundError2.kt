package unnamed

/** No saved copy of an embedded content was found ([code] 22). */
class NotFoundError2(code: Int) : AppException.WrappedException(code = code)
