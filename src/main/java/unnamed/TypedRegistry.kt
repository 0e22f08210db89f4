package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * A custom registry for data associated with a SerialDescriptor key.
 */
internal class TypedRegistry {
    private val valuesByDescriptor = ConcurrentHashMap<SerialDescriptor, Map<Key<*>, Any>>(16)

    /**
     * Returns null when the descriptor has no entries or the key is absent; the cast is unchecked,
     * so a wrong stored type fails at the caller.
     */
    fun <T> get(descriptor: SerialDescriptor, key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return valuesByDescriptor[descriptor]?.get(key) as T?
    }

    /**
     * Typed key compared by identity, so each instance names a distinct slot.
     */
    class Key<T>
}
