/*
 * Singleton AnalyticsSource built from "rubrics_customization" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object MyRubricsSource : AnalyticsSource("rubrics_customization", null)
