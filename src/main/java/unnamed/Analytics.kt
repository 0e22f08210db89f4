/*
 * The single method callers depend on to report an event, so how events reach the providers can
 * change without touching them.
 */
package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * Entry point the screens and services use to report an analytics event, with the source (screen,
 * action) it came from when there is one; the implementation hands it to every analytics provider.
 */
interface Analytics {
    fun trackEvent(event: AnalyticsEvent, source: AnalyticsSource?)
}
