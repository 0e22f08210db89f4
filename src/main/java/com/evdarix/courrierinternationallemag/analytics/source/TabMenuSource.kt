/*
 * Singleton analytics source created with the "menu" identifier, shared wherever that source is
 * reported.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object TabMenuSource: AnalyticsSource("menu")
