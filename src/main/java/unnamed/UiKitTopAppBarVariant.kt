/*
 * Two variants, each picking its own style entry from the top bar theme.
 */
package unnamed

/**
 * Variants of [UiKitTopAppBar], each styled by one entry of [UiKitTopAppBarTheme].
 */
enum class UiKitTopAppBarVariant {
    PRIMARY,
    SETTINGS,
}
