/*
 * Singleton AnalyticsSource built from "app_launch_from_push" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object AppLaunchFromPushSource : AnalyticsSource("app_launch_from_push", null)
