/*
 * Singleton AnalyticsSource built from "rubric_pull_to_refresh" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object PullToRefreshSource : AnalyticsSource("rubric_pull_to_refresh", null)
