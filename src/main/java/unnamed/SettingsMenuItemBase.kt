/*
 * Base of the settings rows. viewType defaults to NO_VIEW_TYPE and every row property defaults to
 * null, so a subclass overrides only what it shows.
 */
package unnamed

/**
 * A row of the settings list shown by [ListAdapter]: header, section, divider, alert, footer …
 * A row that opens a screen names it in [action].
 */
abstract class SettingsMenuItemBase(val viewType: Int = NO_VIEW_TYPE) {

    open val title: String?
        get() = null

    open val badge: Int?
        get() = null

    open val settingsIconAttr: Int?
        get() = null

    open val action: ViewAction?
        get() = null

    companion object {
        /**
         * -1 marks a row that names no view type.
         */
        const val NO_VIEW_TYPE = -1
    }
}
