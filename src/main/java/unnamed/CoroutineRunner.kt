package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object CoroutineRunner {
    // Starts the block in the caller's thread and returns its result, or COROUTINE_SUSPENDED
    // when the block or the coroutine's children have not completed yet.
    @JvmStatic
    fun <T> runUndispatchedOrReturn(
        coroutine: ScopedJob<T>,
        receiver: ScopedJob<T>,
        block: suspend ScopedJob<T>.() -> T,
    ): Any? {
        // A throw from the block is turned into a failed completion so it goes through
        // completeOnce like a normal result.
        val invokeResult = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            FailedCompletion(e, false)
        }
        return if (invokeResult === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
        else {
            val cw = coroutine.completeOnce(invokeResult)
            // When children are still running the job cannot finish yet, so the caller is told to
            // suspend.
            if (cw === JobStates.WAITING_FOR_CHILDREN) COROUTINE_SUSPENDED else
                when (cw) {
                    is FailedCompletion -> throw cw.cause
                    else -> JobStates.unwrapState(cw)
                }
        }
    }
}
