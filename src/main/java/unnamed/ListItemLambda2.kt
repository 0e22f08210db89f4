package unnamed

/**
 * Always returns null, yet an out-of-range index still throws.
 */
class ListItemLambda2(val owner: ItemsOwner, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but no value is produced for it
        items[index]
        return null
    }
}
