/*
 * Moshi adapter that turns JSON objects into PrefetchItem subtypes. Only reading is implemented,
 * through fromJson, and the companion object holds one shared instance.
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import java.io.IOException
import com.squareup.moshi.FromJson as FromJsonMethod
import unnamed.MapReader as JsonMapHelper
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonAdapter as JsonValueAdapter
import com.squareup.moshi.JsonWriter as JsonValueWriter
import unnamed.PrefetchItem
import com.evdarix.courrierinternationallemag.features.prefetch.PrefetchItemJsonAdapter as PrefetchItemAdapterHelper
import com.squareup.moshi.ToJson as ToJsonMethod

class PrefetchItemJsonAdapter : JsonValueAdapter<PrefetchItem>() {

    // region internal object

    companion object {
        val defaultInstance = PrefetchItemAdapterHelper()
    }

    // endregion

    // region methods

    @ToJsonMethod
    override fun toJson(writer: JsonValueWriter, value: PrefetchItem?) {
        // Do nothing
    }

    // Reads the item as a generic map and builds the subtype matching its "type" key
    @FromJsonMethod
    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonReader2): PrefetchItem? {
        // A JSON array, scalar or null is not a Map, so the method returns null instead of
        // throwing.
        val data = jsonReader.readJsonValue() as? Map<String, Any> ?: return null
        // A missing or non-string "type", or any value other than "element" or "webview", also
        // gives null.
        return when (data["type"] as? String) {
            "element" -> {
                val ids = JsonMapHelper.getStringList("ids", data)
                // If the ids list comes back null, no item is built. For example,
                // {"type":"element","ids":["a"]} gives PrefetchElement(ELEMENT, ["a"]).
                ids?.let { PrefetchElement(PrefetchItemType.ELEMENT, it) }
            }
            "webview" -> {
                val urls = JsonMapHelper.getStringList("urls", data)
                urls?.let { PrefetchWebview(PrefetchItemType.WEBVIEW, it) }
            }
            else -> null
        }
    }

    // endregion

}
