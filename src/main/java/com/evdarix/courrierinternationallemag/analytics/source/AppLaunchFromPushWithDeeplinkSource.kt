/*
 * Singleton AnalyticsSource built from "app_launch_from_push_with_deeplink" and a null second
 * argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object AppLaunchFromPushWithDeeplinkSource : AnalyticsSource("app_launch_from_push_with_deeplink", null)
