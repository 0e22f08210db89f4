/*
 * The getter throws IllegalStateException on every read, so it never yields a theme.
 */
package unnamed

internal val NoThemeProvided: UiKitAlertDialogTheme
    get() = error("No LocalUiKitAlertDialogTheme provided")
