/*
 * Reads and writes ErrorFilter as a JSON object for Moshi. type and pattern share one String
 * adapter, and sampling uses a nullable Double adapter. fromJson skips unknown keys and rejects an
 * explicit null for type or pattern at once. A missing key is reported only after the object
 * closes. No mask or reflection is needed because the class declares no defaults, so sampling
 * simply stays null when it is absent.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ErrorFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorFilter>() {
  private val options: JsonReader2.Options = JsonReader2.Options.of("type", "pattern", "sampling")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "type")

  /**
   * The boxed Double type lets JSON null map to a null sampling instead of failing.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      setOf(), "sampling")

  override fun toString(): String = buildString(33) {append("GeneratedJsonAdapter(").append("ErrorFilter").append(')') }

  override fun fromJson(reader: JsonReader2): ErrorFilter {
    var type: String? = null
    var pattern: String? = null
    var sampling: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> pattern = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pattern", "pattern", reader)
        2 -> sampling = doubleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which is then reported as a missing
    // property. If a key repeats, the last value read wins.
    return ErrorFilter(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        pattern = pattern ?: throw Util.missingProperty("pattern", "pattern", reader),
        sampling = sampling,
    )
  }

  override fun toJson(writer: JsonWriter3, value_: ErrorFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("pattern")
    stringAdapter.toJson(writer, value_.pattern)
    writer.name("sampling")
    doubleAdapter.toJson(writer, value_.sampling)
    writer.endObject()
  }
}
