/*
 * Settings menu entry that carries only a title and passes 0 to its base class.
 */
package unnamed

data class SettingsMenuHeader(
    override val title: String
) : SettingsMenuItemBase(0)
