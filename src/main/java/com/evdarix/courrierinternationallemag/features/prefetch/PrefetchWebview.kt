/*
 * Prefetch item of webview kind that holds its type tag and its URL list, under the JSON names
 * "type" and "urls".
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import com.squareup.moshi.Json as JsonName
import unnamed.PrefetchItem

data class PrefetchWebview(

    // region properties

    @JsonName(name = "type")
    val type: PrefetchItemType,

    @JsonName(name = "urls")
    val urls: List<String>

    // endregion

) : PrefetchItem()
