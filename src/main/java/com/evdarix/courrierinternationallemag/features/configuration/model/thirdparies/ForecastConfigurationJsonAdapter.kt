/*
 * Reads and writes a ForecastConfiguration as a JSON object with Moshi. It maps six snake_case
 * keys to the constructor parameters and delegates each value to a per-type adapter. During
 * reading, fromJson records which keys appeared in a bit mask. When every key was present it calls
 * the constructor directly. Otherwise it calls a reflectively found defaults constructor, passing
 * the mask so the missing parameters fall back to their declared defaults. toJson always writes
 * all six keys in the same order as options.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import com.evdarix.courrierinternationallemag.features.configuration.model.application.ConsentlessConfiguration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForecastConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastConfiguration>() {
    /**
     * selectName returns the position in this list, so position i is tied to mask bit (1 shl i) in
     * fromJson; reordering these names would pair keys with the wrong bits and fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "base_url",
        "default_endpoint", "last_teaser_timeout", "last_article_timeout", "consentless")

    /**
     * Non-nullable adapter: a JSON null under "active" is turned into an error in fromJson instead
     * of being stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "active")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "baseUrl")

    /**
     * javaObjectType requests the boxed Double, so the adapter can yield null for both timeout
     * keys.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "lastTeaserTimeout")

    private val nullableConsentlessConfigurationAdapter:
            JsonAdapter<ConsentlessConfiguration?> =
        moshi.adapter<ConsentlessConfiguration?>(ConsentlessConfiguration::class.java,
            emptySet(), "consentlessConfiguration")

    @Volatile
    private var constructorRef: Constructor<ForecastConfiguration>? = null

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("ForecastConfiguration")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ForecastConfiguration {
        // If "active" never appears, this false is not what gets used: bit 0 stays set and the
        // constructor applies its own default.
        var active: Boolean? = false
        var baseUrl: String? = null
        var defaultEndpoint: String? = null
        var lastTeaserTimeout: Double? = null
        var lastArticleTimeout: Double? = null
        var consentlessConfiguration: ConsentlessConfiguration? = null
        // Starts with all 32 bits set; each recognised key clears its own bit, so a set bit
        // afterwards means that key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Util.unexpectedNull builds the exception naming both the property and the
                    // JSON key, with the reader's path.
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                            "active", reader)

                    // Clearing an already-cleared bit changes nothing, so a repeated key just
                    // overwrites the earlier value.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    defaultEndpoint = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    lastTeaserTimeout = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    lastArticleTimeout = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    consentlessConfiguration = nullableConsentlessConfigurationAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, which happens only when all six keys
        // were read. Example: only "active" and "base_url" give 0xfffffffc, so control goes to the
        // reflective path.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters present - invoke constructor directly
            return ForecastConfiguration(
                active = active as Boolean,
                baseUrl = baseUrl,
                defaultEndpoint = defaultEndpoint,
                lastTeaserTimeout = lastTeaserTimeout,
                lastArticleTimeout = lastArticleTimeout,
                consentlessConfiguration = consentlessConfiguration
            )
        }
        // Reflectively invoke constructor, as at least one parameter is absent
        var localConstructor: Constructor<ForecastConfiguration>? = this.constructorRef
        if (localConstructor == null) {
            // The parameter types must follow the primary constructor's order, followed by the int
            // mask and the marker type that identify the defaults constructor.
            localConstructor = ForecastConfiguration::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                ConsentlessConfiguration::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)

            this.constructorRef = localConstructor
        }

        // Bits still set in mask make the constructor ignore the passed value and use the default;
        // the trailing null fills the marker slot.
        return localConstructor.newInstance(
            active,
            baseUrl,
            defaultEndpoint,
            lastTeaserTimeout,
            lastArticleTimeout,
            consentlessConfiguration,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForecastConfiguration?) {
        // A null value is rejected here; callers wanting null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written whatever their values; how nulls appear is left to the writer and the
        // nullable adapters.
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("base_url")
        nullableStringAdapter.toJson(writer, value_.baseUrl)
        writer.name("default_endpoint")
        nullableStringAdapter.toJson(writer, value_.defaultEndpoint)
        writer.name("last_teaser_timeout")
        nullableDoubleAdapter.toJson(writer, value_.lastTeaserTimeout)
        writer.name("last_article_timeout")
        nullableDoubleAdapter.toJson(writer, value_.lastArticleTimeout)
        writer.name("consentless")
        nullableConsentlessConfigurationAdapter.toJson(writer, value_.consentlessConfiguration)
        writer.endObject()
    }
}
