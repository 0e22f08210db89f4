/*
 * Serializes a LinkedHashSet by letting the base collection serializer fill a set builder element
 * by element. The builder itself becomes the result, without copying.
 */
package unnamed

import java.util.LinkedHashSet

@PublishedApi
internal class LinkedHashSetCollectionSerializer<E>(
    eSerializer: JsonMapSerializer<E>,
) : CollectionSerializer<E, LinkedHashSet<E>, LinkedHashSet<E>>(eSerializer) {
    override val descriptor: SerialDescriptor = LinkedHashSetDescriptor(eSerializer.descriptor)

    override fun builder(): LinkedHashSet<E> = LinkedHashSet()

    override fun LinkedHashSet<E>.builderSize(): Int = size

    /**
     * No pre-sizing is done.
     */
    override fun LinkedHashSet<E>.checkCapacity(size: Int) {}

    override fun LinkedHashSet<E>.toResult(): LinkedHashSet<E> = this

    /**
     * Copies the set, so an existing result is never changed while more elements are merged in.
     */
    override fun LinkedHashSet<E>.toBuilder(): LinkedHashSet<E> {
        return LinkedHashSet(this)
    }

    /**
     * The index is ignored; a duplicate element is dropped, and the set keeps the position of its
     * first occurrence.
     */
    override fun LinkedHashSet<E>.insert(
        index: Int,
        element: E,
    ) {
        add(element)
    }
}
