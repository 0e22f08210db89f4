/*
 * Singleton AnalyticsSource built with the string "article_action_bar".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object ArticleActionBarSource : AnalyticsSource("article_action_bar")
