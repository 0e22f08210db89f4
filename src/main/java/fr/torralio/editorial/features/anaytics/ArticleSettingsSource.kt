/*
 * Singleton AnalyticsSource built with the string "article_settings".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object ArticleSettingsSource : AnalyticsSource("article_settings")
