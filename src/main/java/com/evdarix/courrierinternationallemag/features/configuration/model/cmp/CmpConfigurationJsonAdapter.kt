/*
 * Converts CmpConfiguration to and from a JSON object with snake_case keys. fromJson accepts keys
 * in any order, skips unknown ones, and records in a bitmask which of the seven known keys
 * appeared. If all seven appeared, it calls the constructor directly; otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection so that missing properties get their declared
 * defaults. toJson writes all seven keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.cmp

import com.squareup.moshi.JsonDataException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CmpConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CmpConfiguration>() {
  /**
   * selectName returns each name's index in this list, and indices 0 to 6 must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "active", "version", "display_timeout", "deny_display_timeout", "iab_sdk_id",
      "iab_sdk_version", "bootstrap_url")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "active")

  /**
   * This boxed Int adapter is shared by version, iabSdkId and iabSdkVersion, so a JSON null yields
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "displayTimeout")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bootstrapUrl")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CmpConfiguration").append(')')
  }

  @Volatile
  private var constructorRef: Constructor<CmpConfiguration>? = null

  override fun fromJson(reader: JsonReader): CmpConfiguration {
    // false is only a placeholder, because when the key is missing the mask makes the constructor
    // apply the declared default.
    var active: Boolean? = false
    var version: Int? = null
    var displayTimeout: Double? = null
    var denyDisplayTimeout: Double? = null
    var iabSdkId: Int? = null
    var iabSdkVersion: Int? = null
    var bootstrapUrl: String? = null
    // Starts with every bit set, and each key that is found clears its bit, with bit 0 for active
    // through bit 6 for bootstrap_url.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the entire value, including any nested object or array.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for active is rejected, while the other keys accept null.
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          version = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          displayTimeout = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          denyDisplayTimeout = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          iabSdkId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          iabSdkVersion = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          bootstrapUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared, so every key was present. JSON holding only
    // active and version gives 0xfffffffc instead, which takes the reflective path.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CmpConfiguration(
          active = active!!,
          version = version,
          displayTimeout = displayTimeout,
          denyDisplayTimeout = denyDisplayTimeout,
          iabSdkId = iabSdkId,
          iabSdkVersion = iabSdkVersion,
          bootstrapUrl = bootstrapUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CmpConfiguration> = this.constructorRef ?:
          CmpConfiguration::class.java.getDeclaredConstructor(Boolean::class.java,
              Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
              }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          active,
          version,
          displayTimeout,
          denyDisplayTimeout,
          iabSdkId,
          iabSdkVersion,
          bootstrapUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CmpConfiguration?) {
    // Null values are rejected here, so callers needing nullable output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value_.version)
    writer.name("display_timeout")
    nullableDoubleAdapter.toJson(writer, value_.displayTimeout)
    writer.name("deny_display_timeout")
    nullableDoubleAdapter.toJson(writer, value_.denyDisplayTimeout)
    writer.name("iab_sdk_id")
    nullableIntAdapter.toJson(writer, value_.iabSdkId)
    writer.name("iab_sdk_version")
    nullableIntAdapter.toJson(writer, value_.iabSdkVersion)
    writer.name("bootstrap_url")
    nullableStringAdapter.toJson(writer, value_.bootstrapUrl)
    writer.endObject()
  }
}
