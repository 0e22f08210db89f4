/*
 * Internal wrapped app exception that passes its code, message, cause and status straight to the
 * parent.
 */
package unnamed

internal class ErrorWithCodeException(code: Int?, message: String?, cause: Exception?, status: Int) : AppException.WrappedException(code, message, cause, status)
