package unnamed

/**
 * A settings row with a title and an optional icon (a theme attribute), opening [action] when
 * tapped.
 */
open class TitledItem(
    override val title: String,
    override val settingsIconAttr: Int?,
    override val action: ChangePasswordState? = null
) : SettingsMenuItemBase()
