package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * An analytics provider (Firebase, Piano, AppsFlyer, Batch, Forecast): it is started and stopped
 * with the app's analytics, and receives every tracked event with its source and whether the app
 * was in the background, then sends what its tags say.
 */
interface AnalyticsEventListener {
    fun trackEvent(event: AnalyticsEvent, source: AnalyticsSource?, inBackground: Boolean)

    fun start()

    fun stop() {}

    /** Whether the provider can be used on this device and build. */
    fun isAvailable(): Boolean = true

    /** Whether the user's consent lets this provider send events. */
    fun isConsentGranted(): Boolean = true
}
