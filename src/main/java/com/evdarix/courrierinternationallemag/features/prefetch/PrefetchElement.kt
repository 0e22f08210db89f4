/*
 * Prefetch item, as a PrefetchItem subclass, that names an item type and a list of ids.
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import com.squareup.moshi.Json
import unnamed.PrefetchItem

data class PrefetchElement(
    @Json(name = "type") val type: PrefetchItemType,
    @Json(name = "ids") val ids: List<String>
) : PrefetchItem()
