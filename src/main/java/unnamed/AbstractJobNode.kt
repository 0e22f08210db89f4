/*
 * Defines a job node that detaches itself from its job without locks when disposed. dispose reads
 * the job state through JobSupport.stateUpdater: if the state is this node alone, it swaps in
 * JobStates.EMPTY_ACTIVE; if the state is an incomplete list, it unlinks this node by replacing
 * its next link with a Removed marker. job must be assigned before any member reads it.
 */
package unnamed

/*
 * Node registered on a job, detached from the job's state when disposed.
 */
internal abstract class AbstractJobNode : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    lateinit var job: JobSupport

    override fun dispose() {
        val jobSupport = job
        while (true) {
            val stateUpdater = JobSupport.stateUpdater
            val state = stateUpdater.get(jobSupport)
            if (state !is AbstractJobNode) {
                // The job keeps its nodes in a list: unlink this node from it
                if (state is Incomplete && state.getCompleteNode() != null) {
                    while (true) {
                        val nextUpdater = LockFreeLinkedListNode.nextUpdater
                        val next = nextUpdater.get(this)
                        // A Removed next link means this node was already unlinked, so a second
                        // dispose does nothing.
                        if (next is Removed) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LockFreeLinkedListNode
                        val removedRefUpdater = LockFreeLinkedListNode.removedRefUpdater
                        // Reuses the Removed wrapper cached on the next node, creating and caching
                        // one on first use.
                        var removed = removedRefUpdater.get(nextNode) as Removed?
                        if (removed == null) {
                            removed = Removed(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        do {
                            // The swap only wins while next is unchanged, and correctPrev then
                            // repairs the next node's back link; if next moved, the outer loop
                            // rereads it.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.correctPrev()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // The state is a different single node, so this one has nothing to detach.
            if (state !== this) {
                return
            }
            // This node is the job's single state: reset it to the empty active state
            do {
                // A failed swap retries while the state is still this node; once it changes, the
                // outer loop examines the new state.
                if (stateUpdater.compareAndSet(jobSupport, state, JobStates.EMPTY_ACTIVE)) {
                    return
                }
            } while (stateUpdater.get(jobSupport) === state)
        }
    }

    override fun getCompleteNode(): NodeList? = null
    override val isActive: Boolean get() = true
    open fun getParent(): Job = job

    override fun toString(): String =
        "${this::class.java.simpleName}@${toHexAddress(this)}[job@${toHexAddress(job)}]"

    abstract fun runsOnCancelling(): Boolean

    abstract fun handle(cause: Throwable?)
}
