/*
 * Singleton AnalyticsSource built with the string "illustration".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object IllustrationSource : AnalyticsSource("illustration")
