/*
 * An always-completed child handle that sends child cancellation to its own job and its own
 * cancellation to parentJob.
 */
package unnamed

internal class DeferredCompletion(
    @JvmField val parentJob: JobSupport
) : AbstractJobNode(),
    ChildJobHandle {
    override val isCompleted: Boolean
        get() = true


    override fun childCancelled(cause: Throwable): Boolean {
        return this.getJob().childCancelled(cause)
    }

    override fun onCancelled(cause: Throwable?) {
        this.parentJob.parentCancelled(this.getJob())
    }
}
