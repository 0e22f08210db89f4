package unnamed

/**
 * Invokes [callback] with [value], then clears the owner's pending action callback.
 */
class SuspendCallbackNotifier(
    val callback: ProcessActionCallback,
    val value: Boolean,
    val owner: FentenoPaywallManager
) {

    fun notifyCallback() {
        callback.invoke(value)
        // The pending callback is cleared after invoking, so it runs only once through this
        // notifier.
        owner.pendingActionCallback = null
    }
}
