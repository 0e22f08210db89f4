package unnamed

/**
 * A settings menu item providing a footer.
 */
data object SettingsMenuFooter : SettingsMenuItemBase()
