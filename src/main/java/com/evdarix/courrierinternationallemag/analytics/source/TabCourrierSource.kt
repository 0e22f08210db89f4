/*
 * Singleton AnalyticsSource built from "mon_courrier" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object TabCourrierSource : AnalyticsSource("mon_courrier", null)
