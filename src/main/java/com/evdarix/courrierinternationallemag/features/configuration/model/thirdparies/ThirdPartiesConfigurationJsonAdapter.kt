/*
 * Converts between JSON objects and ThirdPartiesConfiguration by handing each of the eight keys to
 * a nested Moshi adapter for that section's type. fromJson records which keys it saw in a bit
 * mask. If all eight were present it calls the normal constructor. Otherwise it calls a
 * constructor found by reflection that takes the mask and fills in defaults for the missing
 * properties. toJson writes the same eight keys back in the same order, so its output reads back
 * through fromJson.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ThirdPartiesConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ThirdPartiesConfiguration>() {
    /**
     * The position of each key here is the index selectName returns, and fromJson uses that index
     * as the bit to clear in its mask, so key n matches bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "piano",
        "batch",
        "firebase",
        "forecast",
        "twipe",
        "fenteno",
        "appsflyer",
        "google_ads",
    )

    private val nullablePianoConfigurationAdapter: JsonAdapter<PianoConfiguration?> =
        moshi.adapter(PianoConfiguration::class.java, emptySet(), "piano")

    private val nullableBatchConfigurationAdapter: JsonAdapter<BatchConfiguration?> =
        moshi.adapter(BatchConfiguration::class.java, emptySet(), "batch")

    private val nullableFirebaseConfigurationAdapter: JsonAdapter<FirebaseConfiguration?> =
        moshi.adapter(FirebaseConfiguration::class.java, emptySet(), "firebase")

    private val nullableForecastConfigurationAdapter: JsonAdapter<ForecastConfiguration?> =
        moshi.adapter(ForecastConfiguration::class.java, emptySet(), "forecast")

    private val nullableTwipeConfigurationAdapter: JsonAdapter<TwipeConfiguration?> =
        moshi.adapter(TwipeConfiguration::class.java, emptySet(), "twipe")

    private val nullableFentenoConfigurationAdapter: JsonAdapter<FentenoConfiguration?> =
        moshi.adapter(FentenoConfiguration::class.java, emptySet(), "fenteno")

    /**
     * The third argument is the Kotlin property name, which for appsFlyer and googleAds differs
     * from the JSON key listed in options.
     */
    private val nullableAppsFlyerConfigurationAdapter: JsonAdapter<AppsFlyerConfiguration?> =
        moshi.adapter(AppsFlyerConfiguration::class.java, emptySet(), "appsFlyer")

    private val nullableGoogleAdsConfigurationAdapter: JsonAdapter<GoogleAdsConfiguration?> =
        moshi.adapter(GoogleAdsConfiguration::class.java, emptySet(), "googleAds")

    /**
     * Caches the reflective constructor after the first fromJson call that has a missing key. It
     * is volatile, so if two threads both look it up, either result is stored and both work.
     */
    @Volatile
    private var constructorRef: Constructor<ThirdPartiesConfiguration>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ThirdPartiesConfiguration"})"

    override fun fromJson(reader: JsonReader): ThirdPartiesConfiguration {
        var piano: PianoConfiguration? = null
        var batch: BatchConfiguration? = null
        var firebase: FirebaseConfiguration? = null
        var forecast: ForecastConfiguration? = null
        var twipe: TwipeConfiguration? = null
        var fenteno: FentenoConfiguration? = null
        var appsFlyer: AppsFlyerConfiguration? = null
        var googleAds: GoogleAdsConfiguration? = null
        // Starts with all 32 bits set. Each known key clears its own bit among the low eight, so a
        // set bit marks a property that was absent from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 for any other key. A repeated key is
            // read again, the last value wins, and its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    piano = nullablePianoConfigurationAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on as null instead of being replaced by a default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    batch = nullableBatchConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    firebase = nullableFirebaseConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    forecast = nullableForecastConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    twipe = nullableTwipeConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    fenteno = nullableFentenoConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    appsFlyer = nullableAppsFlyerConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    googleAds = nullableGoogleAdsConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before the value; otherwise the unknown value would
                    // be read as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffff00 only when all eight low bits were cleared. For example, a
        // JSON with only "piano" and "batch" leaves 0xfffffffc, whose bits 2 to 7 send those six
        // properties to their defaults.
        if (mask0 == 0xffffff00.toInt()) {
            // Every property was present in the JSON
            return ThirdPartiesConfiguration(
                piano = piano,
                batch = batch,
                firebase = firebase,
                forecast = forecast,
                twipe = twipe,
                fenteno = fenteno,
                appsFlyer = appsFlyer,
                googleAds = googleAds,
            )
        }

        // Some properties were missing: use the synthetic constructor that fills in defaults
        var constructor = this.constructorRef
        if (constructor == null) {
            // The lookup matches the eight property types, then an Int for the mask, then
            // Util.DEFAULT_CONSTRUCTOR_MARKER. The arguments to newInstance below must keep this
            // same order.
            constructor = ThirdPartiesConfiguration::class.java.getDeclaredConstructor(
                PianoConfiguration::class.java,
                BatchConfiguration::class.java,
                FirebaseConfiguration::class.java,
                ForecastConfiguration::class.java,
                TwipeConfiguration::class.java,
                FentenoConfiguration::class.java,
                AppsFlyerConfiguration::class.java,
                GoogleAdsConfiguration::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }
        // The mask is passed as is, set bits included. The values read for missing properties are
        // still null, and the constructor ignores them because their bits are set. The marker
        // argument is null.
        @Suppress("DEPRECATION")
        val instance: ThirdPartiesConfiguration = constructor.newInstance(piano, batch, firebase,
            forecast, twipe, fenteno, appsFlyer, googleAds, mask0, null)
        return instance
    }

    /**
     * Writes every property, including null ones, using the nullable adapters. It uses the same
     * key spellings as options, such as "appsflyer" and "google_ads", not the property names.
     */
    override fun toJson(writer: JsonWriter, value_: ThirdPartiesConfiguration?) {
        if (value_ == null) {
            // A null top-level value is rejected here. Writing it as JSON null requires the caller
            // to wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("piano")
        nullablePianoConfigurationAdapter.toJson(writer, value_.piano)

        writer.name("batch")
        nullableBatchConfigurationAdapter.toJson(writer, value_.batch)

        writer.name("firebase")
        nullableFirebaseConfigurationAdapter.toJson(writer, value_.firebase)

        writer.name("forecast")
        nullableForecastConfigurationAdapter.toJson(writer, value_.forecast)

        writer.name("twipe")
        nullableTwipeConfigurationAdapter.toJson(writer, value_.twipe)

        writer.name("fenteno")
        nullableFentenoConfigurationAdapter.toJson(writer, value_.fenteno)

        writer.name("appsflyer")
        nullableAppsFlyerConfigurationAdapter.toJson(writer, value_.appsFlyer)

        writer.name("google_ads")
        nullableGoogleAdsConfigurationAdapter.toJson(writer, value_.googleAds)
        writer.endObject()
    }
}
