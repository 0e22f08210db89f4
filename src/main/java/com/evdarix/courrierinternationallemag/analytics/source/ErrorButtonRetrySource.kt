/*
 * Singleton AnalyticsSource built from "rubric_retry_on_error" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object ErrorButtonRetrySource : AnalyticsSource("rubric_retry_on_error", null)
