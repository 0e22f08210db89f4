/*
 * Settings menu item that may hold an in-content alert.
 */
package unnamed

data class SettingsAlert(
  private val alert: InContentAlert? = null
) : SettingsMenuItemBase()
