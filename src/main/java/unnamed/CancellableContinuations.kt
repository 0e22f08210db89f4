/*
 * Returns a BillingContinuation for a continuation, reusing one already held in a
 * DispatchedContinuation's state when it can. A plain continuation always gets a fresh instance in
 * mode 1. A dispatched one is locked by swapping its state to the resume token, and then either a
 * claimed instance is reset or a fresh instance in mode 2 is made.
 */
package unnamed

import kotlin.coroutines.Continuation

fun <T> getOrCreateCancellable(continuation: Continuation<in T>): BillingContinuation<T> {
    if (continuation !is DispatchedContinuation<*>) {
        return BillingContinuation(1, continuation)
    }
    var claimed: BillingContinuation<T>? = null
    loop@ while (true) {
        // The state is re-read on each pass, so a lost compareAndSet just retries.
        when (val state = DispatchedContinuation.stateUpdater.get(continuation)) {
            null -> {
                DispatchedContinuation.stateUpdater.set(continuation, DispatchedSymbols.resumeToken)
                break@loop
            }
            is BillingContinuation<*> -> {
                // Try to lock that state
                if (DispatchedContinuation.stateUpdater.compareAndSet(
                        continuation,
                        state,
                        DispatchedSymbols.resumeToken
                    )
                ) {
                    @Suppress("UNCHECKED_CAST")
                    claimed = state as BillingContinuation<T>
                    break@loop
                }
            }
            // While another caller holds the token or a Throwable is stored, the loop spins until
            // the state changes.
            DispatchedSymbols.resumeToken, is Throwable -> {}
            else -> error("Inconsistent state $state")
        }
    }
    val clippingContinuation = claimed
    if (clippingContinuation != null) {
        // A claimed instance completed with a cancel handler cannot be reused
        val result = BillingContinuation.resultUpdater.get(clippingContinuation)
        // A completed instance that still carries a cancel handler is detached, and a new one is
        // made below instead.
        if (result is CompletedState && result.cancelHandler != null) {
            clippingContinuation.detach()
        } else {
            // Resets the claimed instance's index and result fields before handing it back.
            BillingContinuation.indexUpdater.set(clippingContinuation, 536870911)
            BillingContinuation.resultUpdater.set(clippingContinuation, ResumeTokens.resumed)
            return clippingContinuation
        }
    }
    return BillingContinuation(2, continuation)
}
