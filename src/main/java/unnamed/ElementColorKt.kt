/*
 * Picks the light or dark value of a nullable ElementColor, and logs and returns null if reading
 * it throws.
 */
package unnamed

import fr.torralio.foundation.element.ElementColor

/**
 * Only the exact string "dark" selects dark mode.
 */
fun ElementColor?.resolveColor(nightMode: String): Int? = resolveColorForMode(nightMode == "dark")

fun ElementColor?.resolveColorForMode(isDarkMode: Boolean): Int? = if (this == null) null else try {
    if (isDarkMode) {
        // Dark mode falls back to light when dark is null.
        dark ?: light
    } else {
        light
    }
} catch (e: Exception) {
    Logger.error(e, "Invalid ElementColor $this")
    null
}
