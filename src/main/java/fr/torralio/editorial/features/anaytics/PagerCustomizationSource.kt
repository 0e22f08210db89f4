/*
 * Singleton AnalyticsSource built with the string "pager_customization".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object PagerCustomizationSource : AnalyticsSource("pager_customization")
