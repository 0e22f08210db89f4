/*
 * Only picks which theme entry styles the button; it carries no data.
 */
package unnamed

/**
 * Variants of [UiKitOutlinedButton], each styled by one entry of [UiKitOutlinedButtonTheme].
 */
enum class UiKitOutlinedButtonVariant {
    PRIMARY,
    SECONDARY,
}
