package unnamed

/** A server call failed; [code] tells which (20: the configuration could not be fetched; else the HTTP status). */
class ServerException(code: Int, message: String? = null) : AppException.WrappedException(code = code, message = message)
