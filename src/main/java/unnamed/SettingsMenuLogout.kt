package unnamed

/**
 * Settings row that signs the account out.
 */
data object SettingsMenuLogout : SettingsMenuItemBase()
