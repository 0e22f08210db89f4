/*
 * Singleton analytics source created with the "universal_link" identifier, shared wherever that
 * source is reported.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

object UniversalLinkSource : AnalyticsSource("universal_link")
