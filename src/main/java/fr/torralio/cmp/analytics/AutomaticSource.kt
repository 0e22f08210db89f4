package fr.torralio.cmp.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * Analytics source labelled "automatic".
 */
object AutomaticSource : AnalyticsSource(
    "automatic",
    null
)
