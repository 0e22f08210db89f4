/*
 * A settings menu entry with a title, an optional badge number and an optional action.
 */
package unnamed

open class SettingsMenuSection(
    override val title: String,
    override val badge: Int? = null,
    override val action: ViewAction? = null,
) : SettingsMenuItemBase()
