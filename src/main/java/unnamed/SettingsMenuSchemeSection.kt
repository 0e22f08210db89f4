/*
 * A settings menu item made of a title, an optional icon attribute and an optional URI, with
 * value-based equality and hashing.
 */
package unnamed

import android.net.Uri

class SettingsMenuSchemeSection(title: String, settingsIconAttr: Int?, uri: Uri?) : TitledItem(title, settingsIconAttr) {
    override val title = title
    override val settingsIconAttr = settingsIconAttr
    val uri = uri

    /**
     * Equality compares only the three properties declared here, so two sections with the same
     * title, icon and URI are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsMenuSchemeSection) return false

        if (title != other.title) return false
        if (settingsIconAttr != other.settingsIconAttr) return false
        if (uri != other.uri) return false

        return true
    }

    /**
     * Hashing follows the same three properties, with null counting as 0. With a null icon and a
     * null URI the result is 961 times the title's hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (settingsIconAttr?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SettingsMenuSchemeSection(title=$title, settingsIconAttr=$settingsIconAttr, uri=$uri)"
    }


}
