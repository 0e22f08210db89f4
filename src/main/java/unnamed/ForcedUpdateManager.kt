/*
 * Picks from the configured version entries the one for the device's OS and answers the update
 * questions from it. refresh reloads the entries and runs once at construction. reset records the
 * current time as the incentive's last display.
 */
package unnamed

import fr.torralio.versionchecker.Versions
import java.util.Date

/**
 * The app update rules: this version is discontinued (forced update), the OS is below every
 * configured target (outdated OS), or this version is deprecated (the incentive, shown again once
 * `deprecated_timeout` seconds have passed since it was last shown).
 */
class ForcedUpdateManager(
    private val prefs: ForcedUpdatePreferences,
    private val configuration: UpdateConfiguration,
) : AppUpdateManager {

    private var versions: List<Versions> = emptyList()

    /** The entry for this OS: the highest target the device reaches. */
    private var current: Versions? = null

    init {
        refresh()
    }

    override fun refresh() {
        versions = configuration.versions()
        // Example: targets 24 and 28 with OS 26 select 24; OS 23 selects none, which isOsOutdated
        // reports whenever any entry exists.
        current = versions.filter { it.target <= configuration.osVersion }.maxByOrNull { it.target }
    }

    override fun isForcedUpdateRequired(): Boolean =
        current?.discontinued?.contains(configuration.appVersion) == true

    override fun isOsOutdated(): Boolean = versions.isNotEmpty() && current == null

    override fun isIncentiveUpdateEnabled(): Boolean = current?.deprecatedTimeout != null

    override fun isIncentiveUpdatePossible(): Boolean =
        current?.deprecated?.contains(configuration.appVersion) == true

    override fun shouldShowIncentive(): Boolean {
        val timeoutSeconds = current?.deprecatedTimeout ?: return false
        // The timeout is in seconds and compared against milliseconds; with 3600 the incentive is
        // due once an hour has passed since the stored date.
        return System.currentTimeMillis() - prefs.lastDisplayedDate.time >= timeoutSeconds * 1000
    }

    override fun reset() {
        prefs.lastDisplayedDate = Date()
    }
}
