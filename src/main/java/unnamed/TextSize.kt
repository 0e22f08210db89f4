/*
 * Data class pairing a numeric text size with a class string and a default flag.
 */
package unnamed

data class TextSize(
    val size: Int,
    val clazz: String,
    val default: Boolean
)
