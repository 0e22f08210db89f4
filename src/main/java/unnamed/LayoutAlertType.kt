/*
 * Two alert kinds, with HOME_LAYOUT at ordinal 0 and USER_ALERT at ordinal 1.
 */
package unnamed

enum class LayoutAlertType {
    HOME_LAYOUT,
    USER_ALERT
}
