package unnamed

/** A configuration could not be loaded or parsed; [code] -1 when the cause was an exception. */
class ConfigurationLoadError(code: Int, message: String? = null) : AppException.WrappedException(code = code, message = message)
