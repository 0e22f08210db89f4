/*
 * Takes an index, reads that list element, and always returns null.
 */
package unnamed

public class ListItemLambda(
    private val type: NullResultLambda,
    private val list: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        list[index]
        type.javaClass
        return null
    }
}
