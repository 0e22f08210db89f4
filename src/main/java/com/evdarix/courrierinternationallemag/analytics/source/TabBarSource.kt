/*
 * Singleton AnalyticsSource built from "tab_bar" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object TabBarSource : AnalyticsSource("tab_bar", null)
