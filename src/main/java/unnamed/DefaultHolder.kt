/*
 * Resolves to one fixed DefaultValues that it holds, and compares equal to any other holder of an
 * equal size.
 */
package unnamed

/**
 * A [SizeResolver] that always returns the given size.
 */
internal class DefaultHolder(
    @JvmField val size: DefaultValues,
) : SizeResolver {

    /**
     * Returns at once without suspending.
     */
    override suspend fun execute(): DefaultValues = size

    /**
     * Equality depends only on size, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultHolder) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int = size.hashCode()

    override fun toString(): String = "RealSizeResolver(size=$size)"
}
