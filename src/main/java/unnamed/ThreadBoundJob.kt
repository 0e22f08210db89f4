/*
 * Interrupts the thread that created the object when cancellation arrives, unless disposeHandle
 * has already run. A single int state, changed through the STATE updater with compare-and-set,
 * leaves UNUSED only once. It becomes USED when disposal comes first, or INTERRUPTING and then
 * INTERRUPTED when cancellation comes first. Because of this, at most one of interrupt or dispose
 * runs. disposeHandle may be called only once, because a second call finds USED and throws.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ThreadBoundJob : CancellationNode() {
    @Volatile
    private var `_state$volatile`: Int = UNUSED
    /**
     * This is captured at construction, so the object must be created on the thread that
     * onCancelled should interrupt.
     */
    val ownerThread: Thread = Thread.currentThread()
    var disposable: DisposableHandle? = null

    override fun onCancelled(cause: Throwable) {
        while (true) { // lock-free loop on state
            val state = STATE.get(this)
            when (state) {
                // Winning this compare-and-set claims the interrupt; if it fails, the loop reads
                // the state again.
                UNUSED -> if (STATE.compareAndSet(this, UNUSED, INTERRUPTING)) {
                    ownerThread.interrupt()
                    STATE.set(this, INTERRUPTED)
                    return
                }
                // Disposal has already happened, or an interrupt is in progress or done, so
                // cancelling again does nothing.
                USED, INTERRUPTING, INTERRUPTED -> return
                else -> illegalState(state)
            }
        }
    }

    fun disposeHandle() {
        while (true) { // lock-free loop on state
            val state = STATE.get(this)
            when (state) {
                UNUSED -> if (STATE.compareAndSet(this, UNUSED, USED)) {
                    // disposable is read only after USED is claimed, so a later cancel cannot
                    // interrupt the thread; when disposable is null, nothing is disposed.
                    disposable?.dispose()
                    return
                }
                // This spins until onCancelled stores INTERRUPTED, so the clearing below always
                // comes after the interrupt.
                INTERRUPTING -> continue
                INTERRUPTED -> {
                    // Thread.interrupted clears the status of the calling thread, which removes
                    // the cancel's interrupt when that thread is ownerThread.
                    Thread.interrupted() // clear interrupted flag
                    return
                }
                else -> illegalState(state)
            }
        }
    }

    companion object {
        private const val UNUSED = 0
        private const val USED = 1
        private const val INTERRUPTING = 2
        private const val INTERRUPTED = 3

        @JvmField
        val STATE: AtomicIntegerFieldUpdater<ThreadBoundJob> =
            AtomicIntegerFieldUpdater.newUpdater(ThreadBoundJob::class.java, "_state\$volatile")

        @JvmStatic
        fun illegalState(state: Int) {
            throw IllegalStateException("Illegal state $state")
        }
    }

    /**
     * Always reports completed, whatever the state.
     */
    override val isCompleted: Boolean
        get() = true
}
