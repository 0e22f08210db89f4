/*
 * This is a contract only. The checks answer from the configuration last read by refresh(), and
 * reset() restarts the timeout that shouldShowIncentive() measures.
 */
package unnamed

/**
 * Decides, from the configuration's versions, whether this app version must be updated (forced),
 * runs on an outdated OS, or may be offered the update incentive, and when the incentive shows again.
 */
interface AppUpdateManager {
    /** Reads the configuration again. */
    fun refresh()

    fun isForcedUpdateRequired(): Boolean

    fun isOsOutdated(): Boolean

    fun isIncentiveUpdateEnabled(): Boolean

    fun isIncentiveUpdatePossible(): Boolean

    /** True when the incentive has not been shown within the deprecated timeout. */
    fun shouldShowIncentive(): Boolean

    /** Called when the updater screen is shown. */
    fun reset()
}
