/*
 * A ScopeCoroutine that makes sure its context carries UndispatchedMarker and manages
 * thread-context state around resumption. A saved context and state pair is kept in a per-instance
 * ThreadLocal through setContextValue. afterResume first restores any saved pair and then resumes
 * the underlying continuation inside that continuation's own context state. The earlier state is
 * put back afterwards unless a nested continuation still reports pending context.
 * hasPendingContext reads the holder and clears it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class ScopedContinuation<T>(
    uCont: Continuation<T>,
    context: CoroutineContext
) : ScopeCoroutine<T>(
    uCont,
    if (context.get(UndispatchedMarker) == null) context + UndispatchedMarker else context
) {

    /**
     * This flag becomes true once setContextValue has run, and nothing here resets it.
     */
    @Volatile
    private var threadLocalIsSet = false

    @JvmField
    val contextHolder = ThreadLocal<Pair<CoroutineContext, Any?>?>()

    init {
        // Without a dispatcher nothing restores the thread context later, so it is saved here
        if (uCont.context[ContinuationInterceptor] !is DispatcherBase) {
            // The values from enterState are restored at once and also kept in contextHolder for
            // afterResume.
            val values = enterState(context, null)
            restoreState(context, values)
            setContextValue(context, values)
        }
    }

    fun hasPendingContext(): Boolean {
        // This returns false only when a value was once set and the holder is now empty. The
        // holder is cleared in every case.
        val success = threadLocalIsSet && contextHolder.get() == null
        contextHolder.remove()
        return !success
    }

    override fun afterResume(state: Any?) {
        if (threadLocalIsSet) {
            contextHolder.get()?.let { restoreState(it.first, it.second) }
            contextHolder.remove()
        }
        val resultValue = state.toResult<T>()
        val delegate = uCont
        val context = delegate.context
        val oldValue = enterState(context, null)
        // noThreadElements means there is nothing to restore, so no inner continuation is looked
        // up.
        val inner = if (oldValue !== noThreadElements)
            updateContinuation(delegate, context, oldValue)
        else null
        try {
            delegate.resumeWith(resultValue)
        } finally {
            // The old state is restored here only when there is no inner continuation or the inner
            // one still holds a pending context.
            if (inner == null || inner.hasPendingContext()) {
                restoreState(context, oldValue)
            }
        }
    }

    fun setContextValue(context: CoroutineContext, value: Any?) {
        threadLocalIsSet = true
        contextHolder.set(context to value)
    }

}
