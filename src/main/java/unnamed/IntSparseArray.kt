/*
 * Fixed ten-slot int store that records in a bitmask which slots have been set.
 */
package unnamed

class IntSparseArray {
    var presentMask: Int = 0
    val values = IntArray(size)

    /**
     * Bit 7 is 128, so this returns values[7] once slot 7 is set, and 65535 before that.
     */
    public val secondaryValue: Int
        get() = if ((presentMask and ic_error_red) != 0) values[7] else presence.toInt()

    fun mergeFrom(other: IntSparseArray) {
        for (i in 0 until size) {
            if (((1 shl i) and other.presentMask) != 0)
                set(i, other.values[i])
        }
    }

    /**
     * Indices outside 0..9 are ignored silently. Setting a slot marks its bit, so mergeFrom copies
     * only the slots the other array has set.
     */
    operator fun set(n: Int, value: Int) {
        if (n < 0 || n >= values.size) return

        presentMask = presentMask or (1 shl n)
        values[n] = value
    }

    companion object {
        const val size: Int = 10
        const val ic_error_red: Int = 128
        const val presence: UShort = 65535u
    }
}
