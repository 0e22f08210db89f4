/*
 * Decodes a collection through a mutable builder that subclasses supply. readCollection creates
 * the builder, opens the structure, and fills the builder either index by index or in one pass of
 * known size. It then closes the structure and turns the builder into the result. The abstract
 * members form the builder contract, and endStructure must come after all elements are read and
 * before build.
 */
package unnamed

internal sealed class CollectionSerializer2<Element, Collection, Builder> :
    ElementSerializer<Collection> {
    override fun deserialize(decoder: Decoder2): Collection = readCollection(decoder)

    fun readCollection(decoder: Decoder2): Collection {
        val builder = newBuilder()
        // Adding this offset to each decoded index places the new elements after whatever the
        // fresh builder already holds.
        val startIndex = currentSize(builder)
        val compositeDecoder = decoder.beginStructure(descriptor)
        if (!compositeDecoder.decodeSequentially()) {
            while (true) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                // -1 marks the end of the structure
                if (index == -1) {
                    break
                }
                readElement(compositeDecoder, index + startIndex, builder, true)
            }
        } else {
            // In sequential mode the size comes first, so capacity can be reserved before the
            // elements are read in order.
            val size = compositeDecoder.decodeCollectionSize(descriptor)
            reserve(size, builder)
            readElements(compositeDecoder, builder, startIndex, size)
        }
        compositeDecoder.endStructure(descriptor)
        return build(builder)
    }

    abstract fun newBuilder(): Builder

    abstract fun currentSize(builder: Builder): Int

    abstract fun reserve(size: Int, builder: Builder)

    abstract fun elementIterator(collection: Collection): Iterator<Element>

    abstract fun sizeOf(collection: Collection): Int

    abstract fun readElements(
        decoder: CompositeDecoder2,
        builder: Builder,
        startIndex: Int,
        size: Int
    )

    abstract fun readElement(
        decoder: CompositeDecoder2,
        index: Int,
        builder: Builder,
        checked: Boolean
    )

    abstract fun toBuilder(collection: Collection): Builder

    abstract fun build(builder: Builder): Collection
}
