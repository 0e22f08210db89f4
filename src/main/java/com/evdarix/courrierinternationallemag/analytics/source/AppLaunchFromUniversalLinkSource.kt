/*
 * Singleton AnalyticsSource built from "app_launch_from_universal_link" and a null second
 * argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object AppLaunchFromUniversalLinkSource : AnalyticsSource("app_launch_from_universal_link", null)
