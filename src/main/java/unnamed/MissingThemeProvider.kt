/*
 * Throws IllegalStateException whenever called and serves as the missing-theme default.
 */
package unnamed

object MissingThemeProvider : () -> Nothing {
    override fun invoke(): Nothing {
        throw IllegalStateException("No LocalUiKitOutlinedTextFieldTheme provided")
    }
}
