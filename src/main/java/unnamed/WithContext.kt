package unnamed

import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs [blocking] through [CoroutineLauncher.runWith] in an empty coroutine context
 * and returns its result.
 */
suspend fun runInContext(blocking: () -> Any?): Any? =
    CoroutineLauncher.runWith(EmptyCoroutineContext) { blocking() }
