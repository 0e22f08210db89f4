package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/**
 * Coroutine that hands its result to a caller that has not suspended yet or, once that caller
 * has suspended, to its intercepted continuation; completing a second time fails.
 */
class SingleShotContinuation<T>(
    delegate: Continuation<T>,
    context: CoroutineContext
) : ScopeCoroutine<T>(delegate, context) {

    // Looked up by name by decisionUpdater. 0 = undecided, 1 = suspended, 2 = resumed
    @Volatile
    private var `_decision$volatile`: Int = 0

    /**
     * Completion takes the same path as a resume.
     */
    override fun afterCompletion(state: Any?) {
        afterResume(state)
    }

    override fun afterResume(state: Any?) {
        // The loop retries when the compare-and-set loses to a concurrent change of decision.
        while (true) { // lock-free loop on decision
            when (decisionUpdater.get(this)) {
                // Completing before the caller suspends records 2, so the caller takes the result
                // itself.
                0 -> if (decisionUpdater.compareAndSet(this, 0, 2)) return
                1 -> {
                    // Resumes through the intercepted continuation so the result is delivered on
                    // its dispatcher.
                    val continuation = uCont.intercepted()
                    DispatchedSymbols.resume(state.toResult(), continuation)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    companion object {
        /**
         * The name string must match the field name exactly, or newUpdater throws.
         */
        @JvmField
        val decisionUpdater: AtomicIntegerFieldUpdater<SingleShotContinuation<*>> =
            AtomicIntegerFieldUpdater.newUpdater(SingleShotContinuation::class.java, "_decision\$volatile")
    }
}
