/*
 * Moshi adapter for PrefetchContent, the root object of the prefetch payload. Reading matches two
 * names, "metadata" and "prefetch_groups", and hands each value to a nested adapter. Unknown names
 * are skipped. Both fields are required, so a null or absent value throws. Writing emits metadata
 * first and then prefetch_groups.
 */
package com.evdarix.courrierinternationallemag.features.prefetch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PrefetchContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrefetchContent>() {
    /**
     * selectName returns the index in this list: 0 for "metadata", 1 for "prefetch_groups" and -1
     * for anything else, which selects the branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata", "prefetch_groups")
    private val metadataAdapter: JsonAdapter<Metadata> =
            moshi.adapter(Metadata::class.java, emptySet(), "metadata")
    /**
     * Each list element is decoded by whatever adapter this Moshi instance resolves for
     * PrefetchGroup. The Kotlin property name "prefetchGroups" differs from the JSON name, which
     * is why errors quote both.
     */
    private val prefetchGroupsAdapter: JsonAdapter<List<PrefetchGroup>> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    PrefetchGroup::class.java), emptySet(), "prefetchGroups")

    override fun fromJson(reader: JsonReader): PrefetchContent {
        var metadata: Metadata? = null
        var prefetchGroups: List<PrefetchGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    if (metadata == null) {
                        // A metadata value written as null fails here. Key order does not matter,
                        // because each value is kept until the loop ends.
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }
                }
                1 -> {
                    prefetchGroups = prefetchGroupsAdapter.fromJson(reader)
                    if (prefetchGroups == null) {
                        // An explicit null list is rejected, whereas an empty array [] is accepted
                        // and gives an empty list.
                        throw Util.unexpectedNull("prefetchGroups",
                                "prefetch_groups", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unknown key and skipValue
                    // consumes its whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here only absence is checked. For example, {"metadata":{"hash":"h"}} with no
        // prefetch_groups throws missingProperty naming prefetchGroups and prefetch_groups.
        return PrefetchContent(
                metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
                prefetchGroups ?: throw Util.missingProperty("prefetchGroups",
                        "prefetch_groups", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PrefetchContent?) {
        // Null values are refused; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("prefetch_groups")
        prefetchGroupsAdapter.toJson(writer, value.prefetchGroups)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("PrefetchContent").append(')')
        }
    }
}
