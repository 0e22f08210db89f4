/*
 * Singleton AnalyticsSource built with the string "capping".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object CappingSource : AnalyticsSource("capping")
