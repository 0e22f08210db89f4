/*
 * Singleton AnalyticsSource built with the string "rubric_pull_to_refresh".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object PullToRefreshSource : AnalyticsSource("rubric_pull_to_refresh")
