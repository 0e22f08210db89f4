package unnamed

public fun findInsertionIndex(vr: SortedKeyArray, key: Int): Int {
    val sparse = vr.keys
    
    // The search looks for key + 1, not key.
    val c = key + 1

    // Binary search...
    var lo = 0
    var hi = (vr.values.size) - 1

    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midValue = sparse[mid]

        if (midValue < c) {
            lo = mid + 1
        } else if (midValue > c) {
            hi = mid - 1
        } else {
            return mid // Found
        }
    }

    // lo is never negative, so this is always negative and lo is returned.
    val insertion = -lo - 1 // Not found... bitwise complement of insertion point
    if (insertion < 0) {
        return insertion.inv() // Return the insertion point
    } else {
        return insertion
    }
}
