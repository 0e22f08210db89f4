/*
 * A mutable state flow contract: readable as a state flow, writable through value, and able to
 * compare-and-set persistent sets.
 */
package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet

@SubclassOptInRequired(StateFlowOptIn::class)
internal interface MutableValueState<T> : ReadonlyStateFlow<T>, MutableValue<T> {
    public fun compareAndSet(expect: PersistentSet<*>, update: PersistentSet<*>): Boolean

    override var value: T
}
