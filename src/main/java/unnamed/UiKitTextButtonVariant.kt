/*
 * With one constant, every text button uses the same dialog config.
 */
package unnamed

/**
 * Variants of [UiKitTextButton]; DIALOG is styled by [TextButtonThemeHolder.config].
 */
enum class UiKitTextButtonVariant {
    DIALOG,
}
