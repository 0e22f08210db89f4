/*
 * Singleton AnalyticsSource built from "deeplink" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object DeeplinkSource : AnalyticsSource("deeplink", null)
