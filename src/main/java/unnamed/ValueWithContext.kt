package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlinx.coroutines.flow.Flow as DataFlow

/**
 * Associates a DataFlow with a CoroutineContext.
 */
class ValueWithContext<T> internal constructor(
    @JvmField val value: DataFlow<T>,
    @JvmField val context: CoroutineContext
)
