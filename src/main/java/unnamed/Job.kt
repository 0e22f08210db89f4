package unnamed

import java.util.concurrent.CancellationException
import kotlin.SubclassOptInRequired
import kotlin.coroutines.CoroutineContext

/**
 * A background job that can be stored as an element of a coroutine context.
 */
@SubclassOptInRequired(ExperimentalApi::class)
interface Job : CoroutineContext.Element {
    /**
     * Key for [Job] instance in the coroutine context.
     */
    companion object Key : CoroutineContext.Key<Job>

    // ------------ state query ------------

    val isActive: Boolean

    /**
     * True once the job has finished, whether normally, by failure or by cancellation.
     */
    val isCompleted: Boolean

    /**
     * True once cancel has been requested, even if completion is still pending.
     */
    val isCancelled: Boolean

    // ------------ state update ------------

    public fun start(): Boolean

    /**
     * A null cause lets the job supply its own cancellation exception.
     */
    public fun cancel(cause: CancellationException?)

    // ------------ parent-child ------------

    public suspend fun join()

    public val children: Sequence<Job>

    /**
     * The returned handle ties the child's lifetime to this job.
     */
    public fun attachChild(child: ChildJob): ChildHandle

    public fun getCancellationException(): CancellationException

    // Registers a handler; the flags choose whether it runs on cancellation and whether it may run right away
    public fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: ErrorReporterReference): DisposableHandle

    /**
     * The handler gets null on normal completion, otherwise the failure or cancellation cause.
     */
    public fun onCompletion(handler: (Throwable?) -> Unit): DisposableHandle

}
