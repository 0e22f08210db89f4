/*
 * Throws IllegalStateException whenever the app bar theme local has no provider.
 */
package unnamed

internal val NoThemeProvidedDefault = {
    error("No LocalUiKitCenteredAlignedTopAppBarTheme provided")
}
