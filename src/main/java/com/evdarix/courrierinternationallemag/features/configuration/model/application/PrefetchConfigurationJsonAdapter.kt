/*
 * Converts PrefetchConfiguration to and from a JSON object with the keys prefetch_webview and
 * prefetch_content, each holding a string or null. fromJson reads the keys in any order and skips
 * unknown ones. It records in a bitmask which keys appeared, then calls the plain constructor only
 * if both did. Otherwise it uses a reflected constructor, cached after the first lookup, so that
 * absent keys take the class's declared defaults. toJson writes both keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrefetchConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrefetchConfiguration>() {
    /**
     * selectName returns 0 or 1 by position in this list, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prefetch_webview",
        "prefetch_content")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "prefetchWebview")

    @Volatile
    private var constructorRef: Constructor<PrefetchConfiguration>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PrefetchConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): PrefetchConfiguration {
        var prefetchWebview: String? = null
        var prefetchContent: String? = null
        // Every bit starts set. Bit 0 is cleared once prefetch_webview is read and bit 1 once
        // prefetch_content is read, so a bit still set marks a parameter that should take its
        // default. A repeated key simply overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    prefetchWebview = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    prefetchContent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()
        // -4 is all bits set except the lowest two, so both keys were present, even if their
        // values were JSON null.
        if (mask0 == -4) {
            return PrefetchConfiguration(
                prefetchWebview = prefetchWebview,
                prefetchContent = prefetchContent
            )
        } else {
            // Concurrent first calls may each look the constructor up; the field keeps whichever
            // is stored last.
            val localConstructor: Constructor<PrefetchConfiguration> = this.constructorRef ?:
            PrefetchConfiguration::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Example: if only prefetch_webview is given, mask0 is -2, and bit 1 tells the
            // constructor to use prefetchContent's default. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                prefetchWebview,
                prefetchContent,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrefetchConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prefetch_webview")
        nullableStringAdapter.toJson(writer, value_.prefetchWebview)
        writer.name("prefetch_content")
        nullableStringAdapter.toJson(writer, value_.prefetchContent)
        writer.endObject()
    }
}
