/*
 * Converts FirebaseConfiguration to and from JSON for Moshi, using the data class's key names
 * active, last_teaser_timeout and last_article_timeout. Parsing runs in one pass: selectName
 * matches each key to a branch, which decodes the value and clears that key's bit in a mask. A
 * mask with all three bits cleared leads to a direct constructor call. Any other mask goes through
 * a default-arguments constructor found by reflection and kept in a volatile field. Serialization
 * emits every key, and the timeouts go through the nullable adapter.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirebaseConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<FirebaseConfiguration>() {
    private val options: JsonReader2.Options =
        JsonReader2.Options.of("active", "last_teaser_timeout", "last_article_timeout")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "active")

    /**
     * Requested as the boxed Double type so null timeouts can be read and written; both timeout
     * keys share this one adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "lastTeaserTimeout")

    /**
     * Filled the first time it is needed; if two threads race, each only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FirebaseConfiguration>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FirebaseConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader2): FirebaseConfiguration {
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
                    // An explicit JSON null for active fails with an error naming the key. A
                    // missing key is allowed and later defaults to false through the data class.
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (bitMask == -8) {
            return FirebaseConfiguration(
                active = active!!,
                lastTeaserTimeout = lastTeaserTimeout,
                lastArticleTimeout = lastArticleTimeout,
            )
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = FirebaseConfiguration::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = localConstructor
        }

        // Bits still set in the mask tell the constructor to use that parameter's default instead
        // of the passed value. For example, when only last_article_timeout was absent the mask is
        // -4, with the 4 bit still set. The final null fills the marker parameter.
        return localConstructor.newInstance(
            active,
            lastTeaserTimeout,
            lastArticleTimeout,
            bitMask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter3, value_: FirebaseConfiguration?) {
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
