/*
 * Waits three seconds, then loads the settings scheme through the host's service.
 */
package unnamed

suspend fun SettingsSchemeHost.loadSettingsSchemeAndWait() {
    Delays.delay(3000L)
    settingsSchemeService.load()
}
