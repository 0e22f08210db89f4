/*
 * Singleton AnalyticsSource built from "push_with_deeplink" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object PushWithDeeplinkSource : AnalyticsSource("push_with_deeplink", null)
