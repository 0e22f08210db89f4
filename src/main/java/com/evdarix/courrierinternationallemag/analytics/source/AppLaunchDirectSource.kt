/*
 * Singleton AnalyticsSource built from "app_launch_direct" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object AppLaunchDirectSource : AnalyticsSource("app_launch_direct", null)
