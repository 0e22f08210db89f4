/*
 * Sealed error hierarchy rooted in Throwable; WrappedException carries an optional code, message,
 * cause and status code, all null by default.
 */
package unnamed

/**
 * Error definition for Application.
 */
sealed class AppException : Throwable() {
    /**
     * Wraps an underlying [cause].
     */
    open class WrappedException(
        val code: Int? = null,
        override val message: String? = null,
        override val cause: Throwable? = null,
        val statusCode: Int? = null,
    ) : AppException()
    /**
     * Both subclasses pass no arguments, so every field stays null.
     */
    open class UnknownException : WrappedException()
    open class EmptyException : WrappedException()
}
