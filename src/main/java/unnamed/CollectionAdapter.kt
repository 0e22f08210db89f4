/*
 * Supplies the size and iteration steps for every collection-backed source from the collection's
 * own size and iterator.
 */
package unnamed

import kotlin.PublishedApi

/**
 * PublishedApi keeps this internal class usable from public inline code.
 */
@PublishedApi
internal abstract class CollectionAdapter<E, C : Collection<E>, B>(element: ElementSerializer<E>) :
    BaseCollectionSource<E, C, B>(element) {

    final override fun C.collectionSize(): Int = size
    final override fun C.collectionIterator(): Iterator<E> = iterator()
}
