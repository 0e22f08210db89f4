/*
 * Singleton AnalyticsSource built from "app_launch_from_background" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object AppLaunchFromBackgroundSource : AnalyticsSource("app_launch_from_background", null)
