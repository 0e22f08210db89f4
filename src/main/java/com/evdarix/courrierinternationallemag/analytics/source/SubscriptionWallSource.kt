/*
 * Singleton AnalyticsSource built from "subscription_wall" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object SubscriptionWallSource : AnalyticsSource("subscription_wall", null)
