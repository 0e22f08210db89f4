package unnamed

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine backing a [ScopedChannel]; closes the channel when it completes or is cancelled.
 */
internal class CancellableCoroutine<E>(
    context: CoroutineContext,
    channel: ChannelCore<E>
) : ChannelCoroutineBase<Unit>(context, channel), ScopedChannel<E> {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // The coroutine exception handler is used only when the channel did not take the close and
        // the cause was not already handled.
        if (!channel.handleClose(cause, false) && !handled) handleCoroutineException(context, cause)
    }

    /**
     * Normal completion closes the channel with no cause.
     */
    override fun onCompleted(value: Unit) {
        channel.close(cause = null)
    }
}
