package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

/**
 * Associates a DataFlow with a CoroutineContext.
 */
class ValueWithContext<T> internal constructor(
    @JvmField val value: DataFlow<T>,
    @JvmField val context: CoroutineContext
)
