/*
 * eventName holds the whole event and eventParams its source; both are fixed at construction and
 * either may be null.
 */
package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * An analytics event together with the source (screen, action) it is tracked from, as a screen
 * holds it until it is visible and active and can send it.
 */
class AnalyticsEvent2(analyticsEvent: AnalyticsEvent?, analyticsSource: AnalyticsSource?) {
    val eventName: AnalyticsEvent? = analyticsEvent

    val eventParams: AnalyticsSource? = analyticsSource
}
