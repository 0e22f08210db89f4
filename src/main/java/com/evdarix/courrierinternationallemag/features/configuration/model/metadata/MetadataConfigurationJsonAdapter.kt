/*
 * Converts MetadataConfiguration to and from a JSON object whose snake_case keys match the class's
 * @Json names. One Moshi adapter per field type is built once and shared across calls. fromJson
 * reads keys in any order, records which ones it saw in a bit mask, and then builds the object in
 * one of two ways. It uses the plain constructor when all seven keys were present, and otherwise a
 * reflective defaults constructor so missing fields get their declared defaults. toJson always
 * writes all seven keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.metadata

import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "SpellCheckingInspection", "DEPRECATION", "UnusedReceiverParameter")
class MetadataConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataConfiguration>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform",
      "device_type", "premium", "success_interval", "failure_interval", "hash", "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "platform")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "premium")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "successInterval")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "date")

  @Volatile
  private var constructorRef: Constructor<MetadataConfiguration>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MetadataConfiguration").append(')')
    }

  override fun fromJson(reader: JsonReader): MetadataConfiguration {
    var platform: String? = null
    var deviceType: String? = null
    var premium: Boolean? = false
    var successInterval: Double? = null
    var failureInterval: Double? = null
    var hash: String? = null
    var date: Date? = null
    // Starts with every bit set; reading key index i clears bit i, so any bit still set marks a
    // field absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any key not in options; such keys and their values are skipped without
      // failing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          platform = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          deviceType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for premium throws rather than falling back to false; hash below
          // behaves the same way.
          premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          successInterval = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          failureInterval = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          date = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }

    }
    reader.endObject()
    // Reached only when bits 0 to 6 were all cleared. For example, JSON lacking "date" leaves bit
    // 6 set, giving 0xffffffc0, and takes the else branch instead.
    if (mask0 == 0xffffff80.toInt()) {
      return MetadataConfiguration(
          platform = platform,
          deviceType = deviceType,
          premium = premium!!,
          successInterval = successInterval,
          failureInterval = failureInterval,
          hash = hash as String,
          date = date
      )
    } else {
      // This is the Kotlin constructor that takes an extra Int mask and a marker; each set bit
      // makes it use that parameter's default, such as "" for a missing hash instead of the null
      // held here.
      val localConstructor: Constructor<MetadataConfiguration> = this.constructorRef ?:
          MetadataConfiguration::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Double::class.javaObjectType, Double::class.javaObjectType,
          String::class.java, Date::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          platform,
          deviceType,
          premium,
          successInterval,
          failureInterval,
          hash,
          date,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected; callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MetadataConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("device_type")
    nullableStringAdapter.toJson(writer, value_.deviceType)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.name("success_interval")
    nullableDoubleAdapter.toJson(writer, value_.successInterval)
    writer.name("failure_interval")
    nullableDoubleAdapter.toJson(writer, value_.failureInterval)
    writer.name("hash")
    stringAdapter.toJson(writer, value_.hash)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
