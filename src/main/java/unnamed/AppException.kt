package unnamed

/**
 * Error definition for Application.
 */
sealed class AppException : Throwable() {
    /**
     * Wraps an underlying [cause].
     */
    open class WrappedException(override val cause: Throwable? = null) : AppException()
    /**
     * Both subclasses pass no cause, so cause stays null for them.
     */
    open class UnknownException : WrappedException()
    open class EmptyException : WrappedException()
}
