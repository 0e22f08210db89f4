/*
 * Singleton AnalyticsSource built with the string "article_more".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object ArticleMoreSource : AnalyticsSource("article_more")
