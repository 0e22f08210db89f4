/*
 * Reads and writes ErrorFilters as a JSON object for Moshi, using one list adapter for both
 * include_filters and exclude_filters. fromJson skips unknown keys and clears one mask bit for
 * each known key it reads. If both keys were present it calls the constructor directly. Otherwise
 * the mask goes to the Kotlin defaults constructor, which is looked up by reflection once and kept
 * in a volatile field. toJson names both keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ErrorFiltersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorFilters>() {
  private val options: JsonReader2.Options = JsonReader2.Options.of("include_filters",
      "exclude_filters")

  /**
   * A single adapter is shared because both properties have the same type.
   */
  private val listAdapter: JsonAdapter<List<ErrorFilter>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
      ErrorFilter::class.java), setOf(), "includeFilters")

  @Volatile
  private var constructorRef: Constructor<ErrorFilters>? = null

  override fun toString(): String = buildString(34) {append("GeneratedJsonAdapter(").append("ErrorFilters").append(')') }

  override fun fromJson(reader: JsonReader2): ErrorFilters {
    var includeFilters: List<ErrorFilter>? = null
    var excludeFilters: List<ErrorFilter>? = null
    // Bit 0 stands for includeFilters and bit 1 for excludeFilters. A bit still set asks the
    // constructor to use that parameter's default.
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
          includeFilters = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          excludeFilters = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: an object with only exclude_filters leaves the mask at -3 (0xfffffffd) rather than
    // -4, so the reflective branch runs and includeFilters takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ErrorFilters(
        includeFilters = includeFilters,
        excludeFilters = excludeFilters
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ErrorFilters> = this.constructorRef ?:
          ErrorFilters::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The final null fills the DefaultConstructorMarker parameter that the defaults constructor
      // requires.
      localConstructor.newInstance(
          includeFilters,
          excludeFilters,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter3, value_: ErrorFilters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("include_filters")
    listAdapter.toJson(writer, value_.includeFilters)
    writer.name("exclude_filters")
    listAdapter.toJson(writer, value_.excludeFilters)
    writer.endObject()
  }
}
