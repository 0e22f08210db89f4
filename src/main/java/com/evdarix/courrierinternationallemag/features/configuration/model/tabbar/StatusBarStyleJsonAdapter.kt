/*
 * Converts StatusBarStyle to and from JSON with Moshi, reading and writing the light and dark
 * string lists through one shared list adapter. fromJson records in a bit mask which of the two
 * fields appeared. It uses the primary constructor only when both did; otherwise it calls a cached
 * reflective default-arguments constructor.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.tabbar

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi [JsonAdapter] for [StatusBarStyle], mapping its properties to their JSON field names.
 */
class StatusBarStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatusBarStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "light",
    "dark"
  )

  /**
   * Built once for List<String> and used for both fields.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "light"
    )

  @Volatile
  private var constructorRef: Constructor<StatusBarStyle>? = null

  override fun fromJson(reader: JsonReader): StatusBarStyle {
    var light: List<String>? = null
    var dark: List<String>? = null
    // Bit 0x1 is cleared when light is read and 0x2 when dark is read; bits still set mark
    // parameters left to their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          light = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          dark = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. With only light present the mask is 0xfffffffe, so
    // the else branch runs and dark takes its default.
    return if (mask == 0xfffffffc.toInt()) {
      StatusBarStyle(
        light = light,
        dark = dark
      )
    } else {
      // Some defaulted properties are absent: use the default-arguments constructor with the bit mask
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StatusBarStyle> = this.constructorRef ?: StatusBarStyle::
      class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      localConstructor.newInstance(
          light,
          dark,
          mask,
          null
        )
    }
  }

  /**
   * Both names are always written, light first, each value going through the shared list adapter.
   */
  override fun toJson(writer: JsonWriter, value_: StatusBarStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    nullableListOfStringAdapter.toJson(writer, value_.light)

    writer.name("dark")
    nullableListOfStringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }

  /**
   * Capacity 36 is 21 for the prefix, 14 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("StatusBarStyle").append(')')
  }
}
