/*
 * Defines a job that attaches to a given parent when it is created. It records whether any job up
 * its parent-handle chain reports itself as a scoped coroutine, and reports that flag as its own
 * answer. Its completion counts as internal, and it completes with Unit.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal open class ParentLinkedJob(
    parent: Job
): ContinuationState2(active = true), Completable {

    val hasCompletedAncestor: Boolean

    init {
        attachTo(parent)
        var result = false
        // Walks up the parent handles until a job reports isScopedCoroutine()
        var currentJob: ContinuationState2? =
            (ContinuationState2.parentHandleUpdater.get(this) as? DeferredCompletion)?.job
        while (currentJob != null) {
            // Stops at the first match; a chain with no match, or a handle that is not a
            // DeferredCompletion, leaves the flag false.
            if (currentJob.isScopedCoroutine()) {
                result = true
                break
            }
            currentJob = (ContinuationState2.parentHandleUpdater.get(currentJob) as? DeferredCompletion)?.job
        }
        hasCompletedAncestor = result
    }

    override fun isScopedCoroutine(): Boolean = hasCompletedAncestor

    override val isInternalCompletion: Boolean
        get() = true

    override fun complete(): Boolean = completeWith(Unit)
}
