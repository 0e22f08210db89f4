package unnamed

/**
 * Headers always pass 0 to the base item.
 */
data class SettingsMenuHeader(
    val title: String
) : SettingsMenuItemBase(0)
