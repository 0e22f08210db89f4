/*
 * Converts the interstitial configuration between its JSON object form and the Kotlin type, using
 * the keys unit_id, close_button_timeout and page_view_count_trigger. fromJson reads the keys in
 * any order into locals and records in a bit mask which keys it saw. It then builds the object
 * either directly or through the default-argument constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes the same three keys back.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleAdsInterstitialConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoogleAdsInterstitialConfiguration>() {
  /**
   * Order matters: selectName returns a key's position in this list, and the branches in fromJson
   * match those positions as 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unit_id", "close_button_timeout",
      "page_view_count_trigger")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unitId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "closeButtonTimeout")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "pageViewCountTrigger")

  /**
   * Looked up on first use and then reused; Volatile lets other threads see the cached value, and
   * a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GoogleAdsInterstitialConfiguration>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GoogleAdsInterstitialConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): GoogleAdsInterstitialConfiguration {
    var unitId: String? = null
    var closeButtonTimeout: Double? = null
    var pageViewCountTrigger: Long? = null
    // Starts with all bits set; each key read clears its own bit (unit_id bit 0,
    // close_button_timeout bit 1, page_view_count_trigger bit 2).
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
          pageViewCountTrigger = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all three keys were seen, the mask is 0xfffffff8 and the plain constructor is used. If
    // only unit_id was present, the mask is 0xfffffffe, and the still-set bits 1 and 2 tell the
    // default-argument constructor to use the declared defaults for those two properties.
    return if (mask0 == 0xfffffff8.toInt()) {
      GoogleAdsInterstitialConfiguration(
          unitId = unitId,
          closeButtonTimeout = closeButtonTimeout,
          pageViewCountTrigger = pageViewCountTrigger
      )
    } else {
      val localConstructor: Constructor<GoogleAdsInterstitialConfiguration> = this.constructorRef ?:
          GoogleAdsInterstitialConfiguration::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          unitId,
          closeButtonTimeout,
          pageViewCountTrigger,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GoogleAdsInterstitialConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit_id")
    nullableStringAdapter.toJson(writer, value_.unitId)
    writer.name("close_button_timeout")
    nullableDoubleAdapter.toJson(writer, value_.closeButtonTimeout)
    writer.name("page_view_count_trigger")
    nullableLongAdapter.toJson(writer, value_.pageViewCountTrigger)
    writer.endObject()
  }
}
