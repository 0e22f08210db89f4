/*
 * Wraps any Exception as the cause of a WrappedException.
 */
package unnamed

class ExceptionError(e:Exception) : AppException.WrappedException(cause = e)
