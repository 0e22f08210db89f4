/*
 * Only an exact "dark" picks dark, falling back to light when dark is null; a null colour gives
 * null.
 */
package unnamed

import fr.torralio.foundation.element.ElementColor

/** Picks a content colour for the theme the web view runs in ("dark" night mode class or light). */
object ColorResolver {
    @JvmStatic
    fun resolve(color: ElementColor?, nightModeClassName: String): Int? =
        if (nightModeClassName == "dark") color?.dark ?: color?.light else color?.light
}
