/*
 * Reads and writes GoogleAdsConfiguration as JSON with Moshi. Keys are matched through options,
 * values are delegated to per-type adapters, and each key that appears is recorded by clearing a
 * bit in a mask. When all four keys are present the constructor is called directly. Otherwise a
 * cached reflective defaults constructor receives the mask, so absent fields get their declared
 * defaults: false for active and null for the rest. toJson writes all four keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleAdsConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleAdsConfiguration>() {
    /**
     * The index selectName returns for each name equals the bit cleared in fromJson, so this order
     * and the mask constants must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active",
        "non_personalized_ads", "prestitial", "interstitial")

    /**
     * "active" must not be JSON null; fromJson rejects a null here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "active")

    /**
     * javaObjectType gives the boxed Boolean, allowing null for non_personalized_ads, unlike the
     * primitive adapter above.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "nonPersonalizedAds")

    private val nullableGoogleAdsPrestitialConfigurationAdapter:
            JsonAdapter<GoogleAdsPrestitialConfiguration?> =
        moshi.adapter<GoogleAdsPrestitialConfiguration?>(GoogleAdsPrestitialConfiguration::class.java,
            emptySet(), "prestitial")

    private val nullableGoogleAdsInterstitialConfigurationAdapter:
            JsonAdapter<GoogleAdsInterstitialConfiguration?> =
        moshi.adapter<GoogleAdsInterstitialConfiguration?>(GoogleAdsInterstitialConfiguration::class.java,
            emptySet(), "interstitial")

    @Volatile
    private var constructorRef: Constructor<GoogleAdsConfiguration>? = null

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("GoogleAdsConfiguration")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GoogleAdsConfiguration {
        var active: Boolean? = false
        var nonPersonalizedAds: Boolean? = null
        var prestitial: GoogleAdsPrestitialConfiguration? = null
        var interstitial: GoogleAdsInterstitialConfiguration? = null
        // All bits start set; bits 0 to 3 are cleared as their keys are read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value of an unrecognised key are consumed so the reader stays
                    // positioned at the next key.
                    reader.skipValue()
                }
                0 -> {
                    // A present but null "active" throws instead of keeping the starting false.
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                            "active", reader)

                    mask = mask and 0x1.inv()
                }
                1 -> {
                    nonPersonalizedAds = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    prestitial = nullableGoogleAdsPrestitialConfigurationAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    interstitial = nullableGoogleAdsInterstitialConfigurationAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with bits 0 to 3 cleared, reached only when all four keys appeared.
        // Example: JSON with just "active" leaves mask 0xfffffffe, so the other three fields take
        // their null defaults via reflection.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters present - invoke constructor directly
            return GoogleAdsConfiguration(
                active = active as Boolean,
                nonPersonalizedAds = nonPersonalizedAds,
                prestitial = prestitial,
                interstitial = interstitial
            )
        }
        // Reflectively invoke constructor, as at least one parameter is absent
        var localConstructor: Constructor<GoogleAdsConfiguration>? = this.constructorRef
        if (localConstructor == null) {
            // The types match the four constructor parameters in order, followed by the int mask
            // and Moshi's marker class.
            localConstructor = GoogleAdsConfiguration::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                GoogleAdsPrestitialConfiguration::class.java,
                GoogleAdsInterstitialConfiguration::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)

            this.constructorRef = localConstructor
        }

        // The value given for a field whose bit is still set is ignored by that constructor; the
        // final null fills the marker parameter.
        return localConstructor.newInstance(
            active,
            nonPersonalizedAds,
            prestitial,
            interstitial,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleAdsConfiguration?) {
        // Null input is rejected; wrapping the adapter with nullSafe() is what handles null
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whether or not its value is null, so output always has the same
        // four keys.
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("non_personalized_ads")
        nullableBooleanAdapter.toJson(writer, value_.nonPersonalizedAds)
        writer.name("prestitial")
        nullableGoogleAdsPrestitialConfigurationAdapter.toJson(writer, value_.prestitial)
        writer.name("interstitial")
        nullableGoogleAdsInterstitialConfigurationAdapter.toJson(writer, value_.interstitial)
        writer.endObject()
    }
}
