/*
 * An exception that passes code, message, cause and kind unchanged to AppErrors.WrappedException.
 */
package unnamed

class ApiException(
    code: Int?,
    message: String?,
    exception: Exception?,
    kind: Int,
) : AppErrors.WrappedException(code, message, exception, kind)
