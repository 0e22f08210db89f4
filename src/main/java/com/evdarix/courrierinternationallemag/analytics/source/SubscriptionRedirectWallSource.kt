/*
 * Singleton AnalyticsSource built from "subscription_redirect_wall" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object SubscriptionRedirectWallSource : AnalyticsSource("subscription_redirect_wall", null)
