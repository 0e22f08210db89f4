/*
 * Function object that asks the fragment's settings scheme service for the current scheme on each
 * call; the result may be null.
 */
package unnamed

private class SettingsSchemeProvider2(
    private val settingsOwner: ForgotPasswordFragment
) : () -> SettingsScheme? {
    override fun invoke(): SettingsScheme? {
        return settingsOwner.settingsSchemeService.getSettingsScheme()
    }
}
