/*
 * Converts AppsFlyerConfiguration to and from a JSON object with Moshi. fromJson reads the three
 * keys in any order, skips unknown ones, and clears one mask bit per key it finds. If all three
 * keys appeared, it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, looked up by reflection once and cached, and passes the mask so the absent
 * properties take their declared defaults. toJson always writes all three keys.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppsFlyerConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppsFlyerConfiguration>() {

    /**
     * Indexes returned by selectName follow this order and must match the when branches.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("active",
            "last_teaser_timeout",
            "last_article_timeout")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "active")

    /**
     * The boxed Double type lets JSON null decode to null; both timeouts share this adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "lastTeaserTimeout")

    @Volatile
    private var constructorRef: Constructor<AppsFlyerConfiguration>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AppsFlyerConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader2): AppsFlyerConfiguration {
        // The placeholder false matters only when active is present; otherwise bit 0 stays set and
        // the default is used.
        var active: Boolean? = false
        var lastTeaserTimeout: Double? = null
        var lastArticleTimeout: Double? = null
        // Bits 0, 1 and 2 match the three constructor parameters and are cleared as each key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.nextName()
                    reader.skipValue()
                }
                0 -> {
                    // active is a primitive, so a JSON null is rejected instead of falling back to
                    // the default.
                    active = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    lastTeaserTimeout = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    lastArticleTimeout = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read: the primary constructor can be used directly.
        @Suppress("UNCHECKED_CAST")
        if (mask0 == -8) {
            // Used when the mask is -1 minus 1, 2 and 4, that is -8, meaning every key was
            // present.
            return AppsFlyerConfiguration(active = active as Boolean,
                    lastTeaserTimeout = lastTeaserTimeout,
                    lastArticleTimeout = lastArticleTimeout)
        } else {
            // Example: JSON with only active leaves mask0 = -2. Bits 1 and 2 stay set, so both
            // timeouts take their null defaults through this constructor.
            val localConstructor: Constructor<AppsFlyerConfiguration> =
                    this.constructorRef ?: AppsFlyerConfiguration::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Double::class.javaObjectType,
                            Double::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            return localConstructor.newInstance(active, lastTeaserTimeout, lastArticleTimeout, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter3, value_: AppsFlyerConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        this.booleanAdapter.toJson(writer, value_.active)
        writer.name("last_teaser_timeout")
        this.nullableDoubleAdapter.toJson(writer, value_.lastTeaserTimeout)
        writer.name("last_article_timeout")
        this.nullableDoubleAdapter.toJson(writer, value_.lastArticleTimeout)
        writer.endObject()
    }
}
