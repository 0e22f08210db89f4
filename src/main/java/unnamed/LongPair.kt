/*
 * Holds two Long values; flags is accepted but never stored.
 */
package unnamed

class LongPair(
    val first: Long,
    val second: Long,
    flags: Int
)
