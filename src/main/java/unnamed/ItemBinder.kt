/*
 * Contract for items that take a list index and bind to a holder, which may be null.
 */
package unnamed

interface ItemBinder {
    fun setIndex(index: Int)
    fun bind(holder: TypeHelper?)
}
