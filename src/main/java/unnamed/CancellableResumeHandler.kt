/*
 * A job node that, when its job is cancelled, hands the cancellation cause to a waiting
 * continuation and cancels it.
 */
package unnamed

class CancellableResumeHandler(
    @JvmField val continuation: CancellableContinuation<*>,
) : AbstractJobNode() {
    override val isCompleted get() = true

    override fun onCancelled(cause: Throwable?) {
        val cancellationCause = continuation.getContinuationCancellationCause(job)
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedContinuation<*>
            // Hands the cause to a claimed reusable continuation; any other pending state is cleared.
            loop@
            while (true) {
                when (val state = DispatchedContinuation.reusableStateUpdater.get(dispatched)) {
                    // With no state held yet, storing the cause is enough: the method returns
                    // without calling cancel, and a lost race retries the loop.
                    DispatchedSymbols.undefined -> {
                        if (DispatchedContinuation.reusableStateUpdater.compareAndSet(
                                dispatched,
                                DispatchedSymbols.undefined,
                                cancellationCause
                            )
                        ) return
                    }
                    is Throwable -> return
                    else -> {
                        // Any other held state is cleared to null before falling through to the
                        // ordinary cancel below.
                        if (DispatchedContinuation.reusableStateUpdater.compareAndSet(dispatched, state, null)) break@loop
                    }
                }
            }
        }
        continuation.cancel(cancellationCause)

        // Only a non-reusable continuation is detached from its parent.
        if (!continuation.isReusable()) {
            continuation.detachChildIfNonReusable()
        }
    }
}
