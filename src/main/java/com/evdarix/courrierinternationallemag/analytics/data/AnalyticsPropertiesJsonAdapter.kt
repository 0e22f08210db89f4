/*
 * Converts AnalyticsProperties to and from a JSON object for Moshi, handing each map value to an
 * adapter taken from the Moshi instance at construction. fromJson matches each key against a fixed
 * options table, skips unknown keys, and clears one bit of a mask for each known key it reads.
 * When both keys were seen it calls the constructor directly. Otherwise it passes the mask to the
 * Kotlin defaults constructor, which is found by reflection once and then cached. toJson names
 * both keys in a fixed order, whatever their values.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AnalyticsPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnalyticsProperties>() {
  /**
   * Positions in this table are what selectName returns: 0 for static_properties, 1 for
   * computed_properties, and -1 for any other key.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of("static_properties",
      "computed_properties")

  private val staticPropertiesAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
      Any::class.java), setOf(), "staticProperties")

  private val computedPropertiesAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
      String::class.java), setOf(), "computedProperties")

  /**
   * Filled on the first pass through the defaults path. Volatile so that a constructor found on
   * one thread is seen by others; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AnalyticsProperties>? = null

  override fun toString(): String = buildString(41) {append("GeneratedJsonAdapter(").append("AnalyticsProperties").append(')') }

  override fun fromJson(reader: JsonReader2): AnalyticsProperties {
    var staticProperties: Map<String, Any?>? = null
    var computedProperties: Map<String, String>? = null
    // Starts with every bit set. Bit 0 stands for staticProperties and bit 1 for
    // computedProperties, and a bit still set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          staticProperties = staticPropertiesAdapter.fromJson(reader)
          // The bit is cleared even when the value read is JSON null, so an explicit null counts
          // as a supplied argument.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          computedProperties = computedPropertiesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, an object holding only
    // static_properties leaves the mask at -2 (0xfffffffe), so the reflective branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      AnalyticsProperties(
        staticProperties = staticProperties,
        computedProperties = computedProperties
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AnalyticsProperties> = this.constructorRef ?:
          AnalyticsProperties::class.java.getDeclaredConstructor(Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask picks which arguments the constructor replaces with defaults. The trailing null
      // fills the DefaultConstructorMarker parameter.
      localConstructor.newInstance(
          staticProperties,
          computedProperties,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter3, value_: AnalyticsProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("static_properties")
    staticPropertiesAdapter.toJson(writer, value_.staticProperties)
    writer.name("computed_properties")
    computedPropertiesAdapter.toJson(writer, value_.computedProperties)
    writer.endObject()
  }
}
