/*
 * Fallback for the top app bar theme local that throws IllegalStateException whenever it is
 * invoked.
 */
package unnamed

object DefaultThemeProvider : () -> UiKitTopAppBarTheme {
    override fun invoke() =
        error("No LocalUiKitTopAppBarTheme provided")
}
