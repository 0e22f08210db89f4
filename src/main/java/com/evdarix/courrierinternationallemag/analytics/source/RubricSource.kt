/*
 * Singleton AnalyticsSource built from "rubric" and a null second argument.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object RubricSource : AnalyticsSource("rubric", null)
