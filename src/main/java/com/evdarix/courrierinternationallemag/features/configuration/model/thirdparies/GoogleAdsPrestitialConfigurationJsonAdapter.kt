/*
 * Converts the prestitial configuration between JSON and the Kotlin type, using the keys unit_id,
 * close_button_timeout and time_interval. fromJson collects the values and a presence mask in one
 * pass, then picks either the plain constructor or the cached default-argument constructor. toJson
 * writes all three keys in that order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleAdsPrestitialConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoogleAdsPrestitialConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unit_id", "close_button_timeout",
      "time_interval")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unitId")

  /**
   * Shared by close_button_timeout and time_interval, since both are nullable doubles.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "closeButtonTimeout")

  @Volatile
  private var constructorRef: Constructor<GoogleAdsPrestitialConfiguration>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GoogleAdsPrestitialConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): GoogleAdsPrestitialConfiguration {
    var unitId: String? = null
    var closeButtonTimeout: Double? = null
    var timeInterval: Double? = null
    // Bits 0 to 2 stand for the three keys in options order, and each is cleared when its key is
    // read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unitId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          closeButtonTimeout = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timeInterval = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits were cleared, so every property came from the JSON. If only
    // time_interval was read, the mask is 0xfffffffb; bits 0 and 1 stay set, so unitId and
    // closeButtonTimeout take their declared defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      GoogleAdsPrestitialConfiguration(
          unitId = unitId,
          closeButtonTimeout = closeButtonTimeout,
          timeInterval = timeInterval
      )
    } else {
      val localConstructor: Constructor<GoogleAdsPrestitialConfiguration> = this.constructorRef ?:
          GoogleAdsPrestitialConfiguration::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that the default-argument constructor
      // signature requires after the mask.
      localConstructor.newInstance(
          unitId,
          closeButtonTimeout,
          timeInterval,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GoogleAdsPrestitialConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit_id")
    nullableStringAdapter.toJson(writer, value_.unitId)
    writer.name("close_button_timeout")
    nullableDoubleAdapter.toJson(writer, value_.closeButtonTimeout)
    writer.name("time_interval")
    nullableDoubleAdapter.toJson(writer, value_.timeInterval)
    writer.endObject()
  }
}
