package unnamed

/** Cancels [call] when the timeout elapses. */
class CallCancellationTask(
    private val call: RealCall,
) : AsyncTimeout() {
    /**
     * Called from the timeout watchdog thread, and cancels the whole call.
     */
    override fun timedOut() {
        call.cancel()
    }
}
