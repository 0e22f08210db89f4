/*
 * Builds a CancellationException carrying a cause, since its constructor only accepts a message.
 */
package unnamed

import java.util.concurrent.CancellationException

object CancellationExceptions {

    fun withCause(message: String?, cause: Throwable?): CancellationException {
        return CancellationException(message).also { it.initCause(cause) }
    }
}
