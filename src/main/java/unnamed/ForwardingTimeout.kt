/*
 * Wraps an Okio Timeout and sends every overridden call to the replaceable delegate, so timeout
 * and deadline state live in the delegate rather than in this object.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Timeout

/**
 * Reassigning delegate leaves earlier settings behind on the old timeout.
 */
class ForwardingTimeout(var delegate: Timeout) : Timeout() {

    /**
     * Returns the delegate's result, so chained calls go on acting on the delegate.
     */
    override fun clearTimeout(): Timeout {
        return delegate.clearTimeout()
    }

    override fun clearDeadline(): Timeout {
        return delegate.clearDeadline()
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
        return delegate.deadlineNanoTime(deadlineNanoTime)
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
        return delegate.timeout(timeout, unit)
    }
}
