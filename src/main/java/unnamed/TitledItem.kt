package unnamed

/**
 * A settings row with a title and an optional icon (a theme attribute, shown as the section's
 * badge), opening [action] when tapped: a [SettingsMenuSection] that names its icon.
 */
open class TitledItem(
    override val title: String,
    override val settingsIconAttr: Int?,
    override val action: ChangePasswordState? = null
) : SettingsMenuSection(title, settingsIconAttr, action)
