package unnamed

/**
 * Settings row shown when the list could not be loaded; tapping it loads the list again.
 */
data object RefreshItem : SettingsMenuItemBase()
