/*
 * Help row with a fixed title; UriItem names the same class.
 */
package unnamed

import android.net.Uri

/**
 * Settings row of the help section that opens the configured help page [uri].
 */
data class SettingsMenuUriItem(val uri: Uri) : TitledItem("Centre d’aide", null)

typealias UriItem = SettingsMenuUriItem
