/*
 * Wraps a list as an index-taking function that reads the element at that index and always returns
 * null.
 */
package unnamed

class IndexedItemAction(
    val owner: ItemListOwner,
    val items: List<*>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
