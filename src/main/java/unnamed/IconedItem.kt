/*
 * Exposes a drawable resource id, a required label and an optional subtitle for display.
 */
package unnamed

import androidx.annotation.DrawableRes

interface IconedItem {
    @get:DrawableRes
    val icon: Int

    val label: String

    val subtitle: String?
}
