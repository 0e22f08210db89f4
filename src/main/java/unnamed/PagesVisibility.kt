/*
 * Visibility snapshot of a pager's pages, compared by value across all four fields.
 */
package unnamed

class PagesVisibility(
    val currentPositionVisible: Int,
    val pagerKey: String,
    val otherPositionVisible: Int?,
    val lastPositionVisible: Int?,
) {
    /**
     * Compares the key first, then the positions, and the nullable positions equal each other only
     * when both are null or both hold the same value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagesVisibility) return false

        if (pagerKey != other.pagerKey) return false
        if (currentPositionVisible != other.currentPositionVisible) return false
        if (otherPositionVisible != other.otherPositionVisible) return false
        return lastPositionVisible == other.lastPositionVisible
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, starting from pagerKey. A null
     * position adds 0.
     */
    override fun hashCode(): Int {
        var result = pagerKey.hashCode()
        result = 31 * result + currentPositionVisible
        result = 31 * result + (otherPositionVisible?.hashCode() ?: 0)
        result = 31 * result + (lastPositionVisible?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists pagerKey first, an order that differs from the constructor's.
     */
    override fun toString(): String {
        return "PagesVisibility(" +
            "pagerKey=$pagerKey, " +
            "currentPositionVisible=$currentPositionVisible, " +
            "otherPositionVisible=$otherPositionVisible, " +
            "lastPositionVisible=$lastPositionVisible" +
            ")"
    }
}
