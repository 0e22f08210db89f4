/*
 * Singleton AnalyticsSource built with the string "article_content".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object ArticleContentSource : AnalyticsSource("article_content")
