/*
 * Registers a select clause on an AwaitableJob: invoke casts its first two arguments to the job
 * and the select callback, ignores the third, and loops over the job's atomic state until it
 * reports a result or attaches a handler.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnAwaitInternalRegFunc : FunctionReferenceImpl(3, AwaitableJob::class.java, "onAwaitInternalRegFunc", "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Unit {
        val job: AwaitableJob = p0 as AwaitableJob
        val select: ActionCallback2 = p1 as ActionCallback2
        // Completed jobs hand their result to the select at once; otherwise the job is started and a handler is registered.
        while (true) {
            val state: Any? = AwaitableJob.stateUpdater.get(job)
            if (state !is IncompleteState) {
                // Exceptional completions are handed over as they are; other finished states are
                // unboxed first.
                select.onSuccess(if (state is ExceptionalCompletion) state else unboxState(state))
                return
            }
            else {
                // A negative result reads the state again and retries.
                if (job.startInternal(state) < 0) {
                    continue
                }
                select.onError(invokeOnCompletion(job, job.OnAwaitSelectHandler(select)))
                return
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE: OnAwaitInternalRegFunc = OnAwaitInternalRegFunc()
    }
}
