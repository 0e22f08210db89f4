/*
 * Describes a size as either a whole pixel count or undefined.
 */
package unnamed

sealed interface Dimension {
    @JvmInline
    value class Pixels(val px: Int) : Dimension
    data object Undefined : Dimension
}
