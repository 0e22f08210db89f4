/*
 * Singleton AnalyticsSource built from "home" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object TabHomeSource : AnalyticsSource("home", null)
