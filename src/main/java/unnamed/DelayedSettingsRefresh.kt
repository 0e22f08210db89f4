/*
 * Suspends with Delay.delay(3000), then refreshes the given fragment's settingsSchemeService.
 */
package unnamed

class DelayedSettingsRefresh(private val settings: ForgotPasswordFragment) {
    suspend fun refresh() {
        Delay.delay(3000)
        settings.settingsSchemeService.refresh()
    }
}
