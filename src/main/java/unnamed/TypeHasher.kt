/*
 * Hashes a descriptor from its serial name, the contents of the expression array, and
 * order-sensitive hashes of its elements' names and kinds.
 */
package unnamed

internal object TypeHasher {
    fun computeTypeHash(type: SerialDescriptor, expressions: Array<SerialDescriptor>): Int {
        var hash = 31 * type.serialName.hashCode() + expressions.contentHashCode()
        var namesHash = 1
        // With no elements, both sub-hashes stay at 1.
        for (i in 0 until type.elementsCount) {
            namesHash = 31 * namesHash + (type.getElementDescriptor(i).serialName?.hashCode() ?: 0)
        }
        var kindsHash = 1
        for (i in 0 until type.elementsCount) {
            kindsHash = 31 * kindsHash + (type.getElementDescriptor(i).kind?.hashCode() ?: 0)
        }
        hash = 31 * hash + namesHash
        hash = 31 * hash + kindsHash
        return hash
    }
}
