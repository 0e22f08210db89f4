/*
 * Converts VersionsStreamFilter to and from a JSON object with the keys type and versions, using
 * one List<String> adapter from the supplied Moshi for both. Values are gathered into nullable
 * locals while the object is scanned. The filter is built only after the object closes, so both
 * keys are required but may come in any order.
 */
package fr.torralio.foundation.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [VersionsStreamFilter].
 */
internal class VersionsStreamFilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<VersionsStreamFilter>() {
  /**
   * Index 0 is type and index 1 is versions, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "versions")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "type")

  /**
   * The capacity of 42 is the exact length of the result: 21 characters for the prefix, 20 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VersionsStreamFilter").append(')') }

  override fun fromJson(reader: JsonReader): VersionsStreamFilter {
    var type: List<String>? = null
    var versions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit null throws unexpectedNull. An unknown key yields -1 and is skipped together
      // with its value. A repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> type = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)
        1 -> versions = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("versions", "versions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty, which names both the property and its JSON
    // key; they are identical here.
    return VersionsStreamFilter(
        type = type ?: throw missingProperty("type", "type", reader),
        versions = versions ?: throw missingProperty("versions", "versions", reader)
    )
  }

  /**
   * A null filter throws instead of writing JSON null. Otherwise the keys are written in the order
   * type, then versions.
   */
  override fun toJson(writer: JsonWriter, value_: VersionsStreamFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    listOfStringAdapter.toJson(writer, value_.type)
    writer.name("versions")
    listOfStringAdapter.toJson(writer, value_.versions)
    writer.endObject()
  }
}
