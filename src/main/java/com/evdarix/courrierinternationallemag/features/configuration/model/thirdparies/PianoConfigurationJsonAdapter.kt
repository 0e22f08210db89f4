/*
 * Converts PianoConfiguration to and from JSON with Moshi. fromJson matches each key against a
 * fixed option list, reads its value with a per-type delegate adapter and clears one mask bit per
 * key seen. The mask then picks either the plain constructor or the defaults constructor, which is
 * found by reflection and cached in constructorRef. toJson writes all eight keys in declaration
 * order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PianoConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PianoConfiguration>() {

    /**
     * Order matters: selectName returns the index of the matched name here, and the when branches
     * in fromJson rely on it (0 is active, 7 is xto_campaigns).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "active",
        "last_teaser_timeout",
        "last_article_timeout",
        "configuration",
        "privacy",
        "campaign_prefixes",
        "xto_mediums",
        "xto_campaigns",
    )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(), "active"
        )
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType, emptySet(), "lastTeaserTimeout"
        )
    /**
     * One Map<String, Any> adapter serves configuration, xto_mediums and xto_campaigns.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ), emptySet(), "configuration"
        )
    private val nullablePianoPrivacyAdapter: JsonAdapter<PianoPrivacy?> =
        moshi.adapter(PianoPrivacy::class.java, emptySet(), "privacy")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ), emptySet(), "campaignPrefixes"
        )

    @Volatile
    private var constructorRef: Constructor<PianoConfiguration>? = null

    override fun fromJson(reader: JsonReader): PianoConfiguration {
        // Mask of parameters still missing: it starts at -1 (all bits set), and each key read
        // clears its bit, from 0x01 for active to 0x80 for xto_campaigns.
        var m = -1

        // When the key is absent, this false still goes to the reflective constructor, but bit
        // 0x01 stays set so the declared default is used.
        var active: Boolean? = false
        var lastTeaserTimeout: Double? = null
        var lastArticleTimeout: Double? = null
        var configuration: Map<String, Any>? = null
        var privacy: PianoPrivacy? = null
        var campaignPrefixes: List<String>? = null
        var xtoMediums: Map<String, Any>? = null
        var xtoCampaigns: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    active = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for the non-nullable active fails here with a
                    // JsonDataException naming the field and path.
                    if (active == null) throw Util.unexpectedNull(
                        "active", "active", reader
                    )
                    m = m and 0x01.inv()
                }

                1 -> {
                    // A present key clears its bit even when its value is null, so the null is
                    // passed on rather than replaced by the default.
                    lastTeaserTimeout = nullableDoubleAdapter.fromJson(reader)
                    m = m and 0x02.inv()
                }

                2 -> {
                    lastArticleTimeout = nullableDoubleAdapter.fromJson(reader)
                    m = m and 0x04.inv()
                }

                3 -> {
                    configuration = nullableMapOfStringAnyAdapter.fromJson(reader)
                    m = m and 0x08.inv()
                }

                4 -> {
                    privacy = nullablePianoPrivacyAdapter.fromJson(reader)
                    m = m and 0x10.inv()
                }

                5 -> {
                    campaignPrefixes = nullableListOfStringAdapter.fromJson(reader)
                    m = m and 0x20.inv()
                }

                6 -> {
                    xtoMediums = nullableMapOfStringAnyAdapter.fromJson(reader)
                    m = m and 0x40.inv()
                }

                7 -> {
                    xtoCampaigns = nullableMapOfStringAnyAdapter.fromJson(reader)
                    m = m and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // All eight low bits cleared means every key appeared. Example: a body with only active
        // and privacy leaves m = 0xFFFFFFEE, so the reflective path runs.
        if (m == 0xFFFFFF00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PianoConfiguration(
                active = active!!,
                lastTeaserTimeout = lastTeaserTimeout,
                lastArticleTimeout = lastArticleTimeout,
                configuration = configuration,
                privacy = privacy,
                campaignPrefixes = campaignPrefixes,
                xtoMediums = xtoMediums,
                xtoCampaigns = xtoCampaigns,
            )
        }
        // Some parameters are missing: the synthetic defaults constructor fills them in from the mask
        val localConstructor: Constructor<PianoConfiguration> = this.constructorRef
            ?: PianoConfiguration::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Map::class.java,
                PianoPrivacy::class.java,
                List::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

        // Each bit still set in m makes the matching parameter take its declared default; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            active,
            lastTeaserTimeout,
            lastArticleTimeout,
            configuration,
            privacy,
            campaignPrefixes,
            xtoMediums,
            xtoCampaigns,
            m,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PianoConfiguration?
    ) {
        // This adapter rejects a null value, and writing one needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written even when their value is null; whether such pairs reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("last_teaser_timeout")
        nullableDoubleAdapter.toJson(writer, value_.lastTeaserTimeout)
        writer.name("last_article_timeout")
        nullableDoubleAdapter.toJson(writer, value_.lastArticleTimeout)
        writer.name("configuration")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.configuration)
        writer.name("privacy")
        nullablePianoPrivacyAdapter.toJson(writer, value_.privacy)
        writer.name("campaign_prefixes")
        nullableListOfStringAdapter.toJson(writer, value_.campaignPrefixes)
        writer.name("xto_mediums")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.xtoMediums)
        writer.name("xto_campaigns")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.xtoCampaigns)
        writer.endObject()
    }

    /**
     * Capacity 40 is exactly the text length: 20 for the prefix, 18 for the class name and 1 for
     * each parenthesis.
     */
    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(").append("PianoConfiguration").append(')')
    }
}
