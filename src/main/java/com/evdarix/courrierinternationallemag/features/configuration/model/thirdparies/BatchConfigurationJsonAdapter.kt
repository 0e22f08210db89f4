/*
 * Reads and writes BatchConfiguration as a Moshi JSON object with the keys active,
 * last_teaser_timeout and last_article_timeout. fromJson scans the object once and maps each key
 * to an index through a prebuilt options table. It decodes each value with a boolean or nullable
 * double adapter and clears a bit in a mask for each key it sees. When all keys are present it
 * calls the primary constructor; otherwise a cached, reflected default-arguments constructor
 * supplies the missing values. toJson writes all three keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BatchConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<BatchConfiguration>() {
    /**
     * The order of these names sets the indices that selectName returns, so it must stay aligned
     * with the 0, 1 and 2 branches in fromJson and the bits they clear.
     */
    private val options: JsonReader2.Options =
        JsonReader2.Options.of("active", "last_teaser_timeout", "last_article_timeout")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "active")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "lastTeaserTimeout")

    @Volatile
    private var constructorRef: Constructor<BatchConfiguration>? = null

    /**
     * Capacity 40 equals the length of the result: 21 characters of prefix, 18 of class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BatchConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader2): BatchConfiguration {
        var active: Boolean? = false
        var lastTeaserTimeout: Double? = null
        var lastArticleTimeout: Double? = null

        // Each cleared bit marks a property that was present in the JSON
        var bitMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    active = booleanAdapter.fromJson(reader)
                    if (active == null) {
                        throw Util.unexpectedNull(
                            "active",
                            "active",
                            reader
                        )
                    }
                    bitMask = bitMask and 1.inv()
                }

                1 -> {
                    lastTeaserTimeout = nullableDoubleAdapter.fromJson(reader)
                    bitMask = bitMask and 2.inv()
                }

                2 -> {
                    lastArticleTimeout = nullableDoubleAdapter.fromJson(reader)
                    bitMask = bitMask and 4.inv()
                }

                -1 -> {
                    // Unknown keys yield -1 with the name still unread, so both the name and its
                    // whole value are skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0, 1 and 2 of -1 gives -8, which happens only when every key appeared.
        // With only active present the mask is -2, so control goes on to the default-arguments
        // path.
        if (bitMask == -8) {
            return BatchConfiguration(
                active = active!!,
                lastTeaserTimeout = lastTeaserTimeout,
                lastArticleTimeout = lastArticleTimeout,
            )
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = BatchConfiguration::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = localConstructor
        }

        return localConstructor.newInstance(
            active,
            lastTeaserTimeout,
            lastArticleTimeout,
            bitMask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter3, value_: BatchConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("last_teaser_timeout")
        nullableDoubleAdapter.toJson(writer, value_.lastTeaserTimeout)
        writer.name("last_article_timeout")
        nullableDoubleAdapter.toJson(writer, value_.lastArticleTimeout)
        writer.endObject()
    }
}
