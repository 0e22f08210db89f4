/*
 * Singleton AnalyticsSource built from "authentication_wall" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object AuthenticationWallSource : AnalyticsSource("authentication_wall", null)
