/*
 * Lists the three button variants: primary, settings and subscription.
 */
package unnamed

enum class ButtonVariant2 {
    PRIMARY,
    SETTINGS,
    SUBSCRIPTION
}
