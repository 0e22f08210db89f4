/*
 * Serializes a single Map.Entry as a key/value pair using the given key and value serializers.
 * keyOf and valueOf cast the object to Map.Entry to read its parts. Decoding builds an EntryImpl
 * from the key and value that were read.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal class EntrySerializer<K, V>(
    keySerializer: ElementSerializer,
    valueSerializer: ElementSerializer
) : KeyValueSerializer(keySerializer, valueSerializer) {

    override val descriptor: SerialDescriptor = SerialDescriptorFactory.buildDescriptor(
        "kotlin.collections.Map.Entry",
        DescriptorKind.MapKind,
        arrayOf<SerialDescriptor>(),
        EntryDescriptorBuilder(keySerializer, valueSerializer)
    )

    override fun keyOf(o: Any) = (o as Map.Entry<*, *>).key
    override fun valueOf(o: Any) = (o as Map.Entry<*, *>).value

    override fun createEntry(key: Any?, value: Any?): Any {
        return EntryImpl(key, value)
    }

    internal class EntryImpl<K, V>(override val key: K, override val value: V) : Map.Entry<K, V> {

        /**
         * Combines hashes as 31 * key + value, with null counted as 0; a key hash of 1 and a value
         * hash of 2 give 33.
         */
        override fun hashCode(): Int {
            var result = key?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        /**
         * Only another EntryImpl with equal key and value compares equal.
         */
        override fun equals(other: Any?) =
                other is EntryImpl<*, *> && key == other.key && value == other.value

        override fun toString(): String = "MapEntry(key=$key, value=$value)"
    }
}
