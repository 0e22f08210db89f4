package com.evdarix.courrierinternationallemag.features.prefetch

import java.io.IOException
import unnamed.FromJsonMethod
import unnamed.JsonMapHelper
import com.squareup.moshi.JsonReader as JsonReader2
import unnamed.JsonValueAdapter
import unnamed.JsonValueWriter
import unnamed.PrefetchItem
import unnamed.PrefetchItemAdapterHelper
import unnamed.ToJsonMethod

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
        // Anything that is not a JSON object, including a JSON null, yields null rather than
        // throwing.
        val data = jsonReader.readValue() as? Map<String, Any> ?: return null
        // Type matching is exact and case-sensitive; a missing or unknown "type" yields null.
        return when (data["type"] as? String) {
            "element" -> {
                val ids = JsonMapHelper.getList<String>("ids", data)
                // A missing "ids" list drops the whole item instead of building an element with no
                // ids.
                ids?.let { PrefetchElement(PrefetchItemType.ELEMENT, it) }
            }
            "webview" -> {
                val urls = JsonMapHelper.getList<String>("urls", data)
                // A missing "urls" list drops the item; an empty list still builds a webview item.
                urls?.let { PrefetchWebview(PrefetchItemType.WEBVIEW, it) }
            }
            else -> null
        }
    }

    // endregion

}
