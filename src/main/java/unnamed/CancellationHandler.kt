package unnamed

/**
 * Handler notified on cancellation.
 *
 * This handler is passed the optional exception that caused the cancellation.
 */
interface CancellationHandler : CancellationHandlerBase {
    public fun onCancel(cause: Throwable?)

    /**
     * Wraps a plain lambda so it can be registered wherever a CancellationHandler is expected;
     * toString aids debugging.
     */
    class UserSupplied(
        @JvmField val handler: (cause: Throwable?) -> Unit
    ) : CancellationHandler {
        override fun onCancel(cause: Throwable?) = handler.invoke(cause)
        override fun toString(): String =
            "CancelHandler.UserSupplied[${handler.javaClass.simpleName}@${DebugStrings.hexAddress(this)}]"
    }
}
