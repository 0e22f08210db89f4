/*
 * A settings menu section that carries a URI alongside its title and icon attribute.
 */
package unnamed

import android.net.Uri

data class SettingsMenuPersonnalDataSection(override val title: String, override val settingsIconAttr: Int? = null, val uri: Uri) : SettingsMenuSection(title, settingsIconAttr) {
    /**
     * Uses a fixed French title and no icon.
     */
    constructor(uri: Uri) : this("G\u00e9rer vos donn\u00e9es personnelles", null, uri)
}
