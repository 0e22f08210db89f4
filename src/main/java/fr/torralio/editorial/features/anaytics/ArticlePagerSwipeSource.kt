/*
 * Singleton AnalyticsSource built with the string "swipe".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object ArticlePagerSwipeSource : AnalyticsSource("swipe")
