/*
 * Serializes a value R as a two-element structure of key and value. Subclasses define how R is
 * split into key and value and how it is rebuilt. Encoding writes the key at index 0, then the
 * value at index 1. Decoding reads them in fixed order when the decoder allows sequential reading,
 * and otherwise by index in any order.
 */
package unnamed

import kotlinx.serialization.SerializationException

@PublishedApi
internal abstract class KeyValueSerializer<K, V, R>(
    val keySerializer: ElementSerializer<K>,
    val valueSerializer: ElementSerializer<V>
) : ElementSerializer<R> {

    abstract fun keyOf(value: R): K
    abstract fun valueOf(value: R): V
    abstract fun combine(key: K, value: V): R

    override fun deserialize(decoder: Decoder): R =
        decoder.decodeStructure(descriptor) {
            // Sequential mode does no index checks and assumes the key comes first, then the
            // value.
            if (decodeSequentially()) {
                val key = decodeSerializableElement(descriptor, 0, keySerializer)
                val value = decodeSerializableElement(descriptor, 1, valueSerializer)
                combine(key, value)
            } else {
                // MISSING marks an element not yet read, so a decoded null key or value can still
                // be told apart from an absent one.
                var key: Any? = Sentinels.MISSING
                var value: Any? = Sentinels.MISSING
                while (true) {
                    // Indices other than 0, 1 or -1 are rejected. A repeated index overwrites the
                    // value read earlier.
                    val i = decodeElementIndex(descriptor)
                    when (i) {
                        0 -> key = decodeSerializableElement(descriptor, 0, keySerializer)
                        1 -> value = decodeSerializableElement(descriptor, 1, valueSerializer)
                        -1 -> break // all elements read
                        else -> throw SerializationException("Invalid index: $i")
                    }
                }
                // Both elements must appear. For example, input holding only a key fails with the
                // 'value' missing message.
                if (key === Sentinels.MISSING) throw SerializationException("Element 'key' is missing")
                if (value === Sentinels.MISSING) throw SerializationException("Element 'value' is missing")
                // The cast is unchecked because the slots are typed Any? to hold the sentinel.
                @Suppress("UNCHECKED_CAST")
                combine(key as K, value as V)
            }
        }

    override fun serialize(encoder: Encoder, value: R) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, keySerializer, keyOf(value))
            encodeSerializableElement(descriptor, 1, valueSerializer, valueOf(value))
        }
    }
}
