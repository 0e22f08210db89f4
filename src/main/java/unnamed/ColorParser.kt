/*
 * Strips spaces and one leading hash, reads the rest as base 16, then chooses by digit count.
 */
package unnamed

/**
 * Parses the hex colours of the configuration ("1a2b3c", "#1a2b3c" or "#ff1a2b3c") into ARGB ints.
 */
object ColorParser {
    /** The colour as an ARGB int, opaque when no alpha is given; null when the text is no hex colour. */
    @JvmStatic
    fun parse(text: String): Int? {
        val hex = text.trim().removePrefix("#")
        val value = hex.toLongOrNull(16) ?: return null
        return when (hex.length) {
            // "#1a2b3c" gives 0x1A2B3C, and the OR with 0xFF000000 makes it 0xFF1A2B3C; four-digit
            // or empty text gives null.
            6 -> (0xFF000000L or value).toInt()
            8 -> value.toInt()
            else -> null
        }
    }
}
