/*
 * Lets an implementer expose an analytics source that can be read, replaced or cleared to null.
 */
package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

interface AnalyticsSourceHolder {
    var source: AnalyticsSource?
}
