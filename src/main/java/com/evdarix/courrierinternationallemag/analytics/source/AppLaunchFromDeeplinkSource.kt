/*
 * Singleton AnalyticsSource built from "app_launch_from_deeplink" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object AppLaunchFromDeeplinkSource : AnalyticsSource("app_launch_from_deeplink", null)
