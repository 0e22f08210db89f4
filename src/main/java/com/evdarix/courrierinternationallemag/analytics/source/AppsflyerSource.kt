/*
 * Singleton AnalyticsSource built from "appsflyer" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object AppsflyerSource : AnalyticsSource("appsflyer", null)
