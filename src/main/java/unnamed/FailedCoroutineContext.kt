package unnamed

import kotlin.coroutines.CoroutineContext

/*
 * Coroutine context that delegates to [context] while carrying the [exception] of a failure.
 */
internal class FailedCoroutineContext(val context: CoroutineContext, @JvmField val exception: Throwable) :
    CoroutineContext by context
