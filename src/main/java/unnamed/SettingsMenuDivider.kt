/*
 * A singleton divider item: equals matches any SettingsMenuDivider, and hashCode returns a fixed
 * constant consistent with it.
 */
package unnamed

object SettingsMenuDivider : SettingsMenuItemBase() {

    override fun equals(other: Any?): Boolean = this === other || other is SettingsMenuDivider

    override fun toString(): String = "SettingsMenuDivider"

    override fun hashCode(): Int = -59136370

}
