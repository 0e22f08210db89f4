/*
 * Source named "back_" plus screenSource's key (e.g. "back_rubric"), or just "back" when
 * screenSource is null.
 */
package com.evdarix.courrierinternationallemag.analytics.source

import fr.torralio.foundation.analytics.source.AnalyticsSource

data class BackSource(val screenSource: AnalyticsSource?) :
    AnalyticsSource(screenSource?.key?.let { "back_${it}" } ?: "back", "back")
