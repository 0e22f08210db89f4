/*
 * Reads and writes DeeplinksConfiguration as a JSON object with three string keys, sharing one
 * nullable string adapter among them. fromJson skips unknown keys and marks each known key it sees
 * in a bit mask. It then calls the plain constructor when all three keys appeared, and otherwise a
 * cached reflective defaults constructor. toJson writes all three keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.subscription

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeeplinksConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeeplinksConfiguration>() {
  /**
   * Positions 0, 1 and 2 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("default", "settings",
      "article_bottom_bar")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "defaultSubscriptionDeeplink")

  @Volatile
  private var constructorRef: Constructor<DeeplinksConfiguration>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DeeplinksConfiguration").append(')')
  }

  override fun fromJson(reader: JsonReader): DeeplinksConfiguration {
    var defaultSubscriptionDeeplink: String? = null
    var settingsSubscriptionDeeplink: String? = null
    var articleBottomBarSubscriptionDeeplink: String? = null
    // Bit 0 tracks default, bit 1 tracks settings and bit 2 tracks article_bottom_bar; a set bit
    // means the default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          defaultSubscriptionDeeplink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          settingsSubscriptionDeeplink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          articleBottomBarSubscriptionDeeplink = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffff8 has the low three bits cleared, which happens only when all three keys appeared,
    // even with JSON null values. With only "default" and "settings", mask0 is 0xfffffffb.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeeplinksConfiguration(
          defaultSubscriptionDeeplink = defaultSubscriptionDeeplink,
          settingsSubscriptionDeeplink = settingsSubscriptionDeeplink,
          articleBottomBarSubscriptionDeeplink = articleBottomBarSubscriptionDeeplink
      )
    }
    // The parameter types are three strings, the int mask and the marker type, and they must match
    // the constructor exactly.
    val localConstructor: Constructor<DeeplinksConfiguration> = this.constructorRef ?:
        DeeplinksConfiguration::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, while the mask selects which values are
    // replaced by defaults.
    return localConstructor.newInstance(defaultSubscriptionDeeplink, settingsSubscriptionDeeplink,
        articleBottomBarSubscriptionDeeplink, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DeeplinksConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    nullableStringAdapter.toJson(writer, value_.defaultSubscriptionDeeplink)
    writer.name("settings")
    nullableStringAdapter.toJson(writer, value_.settingsSubscriptionDeeplink)
    writer.name("article_bottom_bar")
    nullableStringAdapter.toJson(writer, value_.articleBottomBarSubscriptionDeeplink)
    writer.endObject()
  }
}
