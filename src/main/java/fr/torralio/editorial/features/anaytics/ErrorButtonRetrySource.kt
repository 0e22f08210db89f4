/*
 * Singleton AnalyticsSource built with the string "rubric_retry_on_error".
 */
package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

object ErrorButtonRetrySource : AnalyticsSource("rubric_retry_on_error")
