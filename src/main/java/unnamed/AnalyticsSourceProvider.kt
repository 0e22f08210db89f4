/*
 * Declares the single AnalyticsSource that implementers must expose.
 */
package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

interface AnalyticsSourceProvider {
    val analyticsSource: AnalyticsSource
}
