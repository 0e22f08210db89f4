/*
 * Maps an index to its list item after passing it through transform; indexes outside the list
 * throw.
 */
package unnamed

class ListItemMapper<T>(
    private val transform: (T) -> T,
    private val items: List<T>
) : (Int) -> T {
    override fun invoke(index: Int): T {
        val item = items[index]
        return transform(item)
    }
}
