/*
 * Moshi adapter for PrefetchGroup, which reads an object whose only known field, "items", holds a
 * list of PrefetchItem. Each element is decoded by the adapter this Moshi instance resolves for
 * PrefetchItem. Unknown names are skipped, and a null or missing items field throws. Writing
 * produces a single "items" field.
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.PrefetchItem

class PrefetchGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrefetchGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    /**
     * The list adapter is resolved once, when the adapter is constructed, and is reused on every
     * call.
     */
    private val prefetchItemsAdapter: JsonAdapter<List<PrefetchItem>> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    PrefetchItem::class.java), emptySet(), "prefetchItems")

    override fun fromJson(reader: JsonReader): PrefetchGroup {
        var prefetchItems: List<PrefetchItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "items" appears more than once, each occurrence is parsed and only the
                    // last is kept.
                    prefetchItems = prefetchItemsAdapter.fromJson(reader)
                    if (prefetchItems == null) {
                        // Only null is refused here; [] passes and gives a group with no items.
                        throw Util.unexpectedNull("prefetchItems", "items", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"items":[]} returns PrefetchGroup(emptyList()), while {"other":1} skips
        // "other" and then throws because items was never seen.
        return PrefetchGroup(
                prefetchItems ?: throw Util.missingProperty("prefetchItems", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PrefetchGroup?) {
        // Null values are refused; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // Elements are written by the same list adapter that read them, so the PrefetchItem
        // adapter controls their shape.
        prefetchItemsAdapter.toJson(writer, value.prefetchItems)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("PrefetchGroup").append(')')
        }
    }
}
