/*
 * Pairs a width and a height with value equality; ZERO leaves both dimensions Undefined.
 */
package unnamed

/**
 * Represents a width and a height.
 */
internal class DefaultValues(
    @JvmField val width: Dimension,
    @JvmField val height: Dimension,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultValues) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    /**
     * Combines both hashes as 31 * width + height, so that swapping the width and height usually
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Shared instance; because equality is by value, a new pair with both dimensions Undefined
         * still equals it.
         */
        @JvmField val ZERO = DefaultValues(Dimension.Undefined, Dimension.Undefined)
    }
}
