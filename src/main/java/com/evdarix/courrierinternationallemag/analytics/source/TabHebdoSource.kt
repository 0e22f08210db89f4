/*
 * Singleton AnalyticsSource built from "hebdo" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object TabHebdoSource : AnalyticsSource("hebdo", null)
