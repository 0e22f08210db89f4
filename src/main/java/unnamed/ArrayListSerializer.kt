/*
 * Adapts ArrayList to the CollectionAdapter contract, using the same list as both builder and
 * result.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal class ArrayListSerializer<E>(element: ElementSerializer) : CollectionAdapter<E, ArrayList<E>>(element) {

    override val descriptor: ArrayListDescriptor = ArrayListDescriptor(element.descriptor)

    override fun createEmptyBuilder(): ArrayList<E> = ArrayList()

    override fun ArrayList<E>.builderSize(): Int = size

    override fun ArrayList<E>.checkBuilderCapacity(capacity: Int) {
        ensureCapacity(capacity)
    }

    override fun ArrayList<E>.insertElement(index: Int, element: E) {
        add(index, element)
    }

    /**
     * The builder is returned as the result without copying.
     */
    override fun ArrayList<E>.toResultList(): ArrayList<E> = this

    /**
     * Copies the list, so later inserts do not change the source.
     */
    override fun ArrayList<E>.toBuilder(): ArrayList<E> = ArrayList(this)
}
