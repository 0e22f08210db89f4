/*
 * Singleton AnalyticsSource built from "swipe" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object SwipeSource: AnalyticsSource("swipe", null)
