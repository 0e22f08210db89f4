/*
 * Converts EmbeddedContentsConfiguration to and from JSON, reading contents_info with a Moshi map
 * adapter keyed by strings. While reading, a bit mask records which keys were present. If any key
 * is absent, the object is built through a reflected constructor that applies the Kotlin defaults,
 * and that constructor is cached after its first lookup.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.embeddedcontents

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class EmbeddedContentsConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<EmbeddedContentsConfiguration>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("failure_refresh_interval", "contents_info")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "failureRefreshInterval")

  private val nullableMapOfStringContentsInfoConfigurationAdapter:
      JsonAdapter<Map<String, ContentsInfoConfiguration>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ContentsInfoConfiguration::class.java), emptySet(), "contentsInfo")

  /**
   * Volatile makes a constructor stored by one thread visible to others. If two threads race, the
   * lookup is simply repeated.
   */
  @Volatile
  private var constructorRef: Constructor<EmbeddedContentsConfiguration>? = null

  override fun fromJson(reader: JsonReader): EmbeddedContentsConfiguration {
    reader.beginObject()
    var failureRefreshInterval: Double? = null
    var contentsInfo: Map<String, ContentsInfoConfiguration>? = null
    // Starts with all bits set. Bit 0 is cleared when failure_refresh_interval is read, and bit 1
    // when contents_info is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          failureRefreshInterval = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          contentsInfo = nullableMapOfStringContentsInfoConfigurationAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is all bits set except bits 0 and 1, meaning both keys appeared, so the plain constructor
    // is used. For example, with only contents_info present, mask0 is -3 and the defaults path
    // runs.
    if (mask0 == -4) {
      return EmbeddedContentsConfiguration(
          failureRefreshInterval = failureRefreshInterval,
          contentsInfo = contentsInfo
      )
    } else {
      // Some properties were absent: use the synthetic constructor that applies their defaults
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The parameters are the two properties, then the Int mask and the default-constructor
        // marker. The mask tells the constructor which arguments to replace with defaults.
        constructorRef = EmbeddedContentsConfiguration::class.java.getDeclaredConstructor(
            Double::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
            EmptySets.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      return constructorRef.newInstance(
          failureRefreshInterval,
          contentsInfo,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EmbeddedContentsConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("failure_refresh_interval")
    nullableDoubleAdapter.toJson(writer, value_.failureRefreshInterval)
    writer.name("contents_info")
    nullableMapOfStringContentsInfoConfigurationAdapter.toJson(writer, value_.contentsInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EmbeddedContentsConfiguration").append(')') }
}
