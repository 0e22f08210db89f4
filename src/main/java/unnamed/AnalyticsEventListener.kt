/*
 * A provider must implement trackEvent and start; everything else has a default, so a provider
 * without a consent purpose reports that it needs no consent and that consent is granted.
 */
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

    /**
     * Empty by default, so providers with nothing to release need not override it.
     */
    fun stop() {}

    /** Whether the provider can be used on this device and build. */
    fun isAvailable(): Boolean = true

    /** The consent purpose that gates this provider (null: none). */
    val consentPurpose: ConsentPurpose?
        get() = null

    /** Whether this provider waits for the consent to its purpose before it sends anything. */
    val requiresConsent: Boolean
        get() = consentPurpose != null

    /** Whether the user's consent lets this provider send events. */
    fun isConsentGranted(): Boolean = true
}
