/*
 * Serializes LinkedHashMap through the map-like base class, keeping insertion order because every
 * instance it builds is a LinkedHashMap.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal class LinkedHashMapSerializer<K, V>(
    keySerializer: ElementSerializer,
    valueSerializer: ElementSerializer
) : MapLikeSerializer(keySerializer, valueSerializer) {

    override val descriptor: SerialDescriptor = KeyValueSerializerPair(
        name = "kotlin.collections.LinkedHashMap",
        keySerializer.descriptor,
        valueSerializer.descriptor
    )

    override fun createEmpty(): Any = LinkedHashMap<K, V>()

    /**
     * Two elements per entry, one key and one value, so three entries give 6.
     */
    override fun getSerializedSize(o: Any): Int {
        return (o as LinkedHashMap<*, *>).size * 2
    }

    override fun checkCapacity(size: Int, o: Any) {
    }

    override fun iterate(o: Any): Iterator<*> {
        return (o as Map<*, *>).iterator()
    }

    override fun getSize(o: Any): Int {
        return (o as Map<*, *>).size
    }

    /**
     * Decoding into an existing map works on a fresh copy, so the input map is not mutated.
     */
    override fun toBuilder(o: Any): Any {
        return LinkedHashMap(o as Map<*, *>)
    }

    override fun toResult(o: Any): Any {
        return o as LinkedHashMap<*, *>
    }
}
