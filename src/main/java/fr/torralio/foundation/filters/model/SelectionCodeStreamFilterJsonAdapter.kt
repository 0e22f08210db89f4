/*
 * Maps SelectionCodeStreamFilter to a JSON object with a "type" string list and a "selection_code"
 * regex. fromJson fills a nullable local for each known key and skips unknown keys. After the
 * object closes, it throws if either value is missing or null. toJson writes type and then
 * selection_code. Converting JSON to a Regex is left to whichever Regex adapter the supplied Moshi
 * returns.
 */
package fr.torralio.foundation.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SelectionCodeStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<SelectionCodeStreamFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "selection_code")

  private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "type")

  /**
   * This lookup runs when the adapter is built, so any failure to get a Regex adapter shows up at
   * construction rather than during parsing.
   */
  private val selectionCodeAdapter: JsonAdapter<Regex> = moshi.adapter<Regex>(Regex::class.java, emptySet(), "selectionCode")

  override fun fromJson(reader: JsonReader): SelectionCodeStreamFilter {
    var type: List<String>? = null
    var selectionCode: Regex? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // Both names are passed so that errors show the property selectionCode and the JSON key
        // selection_code.
        1 -> selectionCode = selectionCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectionCode", "selection_code",
            reader)
        -1 -> {
          reader.skipName()
          // skipValue consumes nested objects or arrays whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectionCodeStreamFilter(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        selectionCode = selectionCode ?: throw Util.missingProperty("selectionCode", "selection_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SelectionCodeStreamFilter?) {
    // Null input is rejected here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("selection_code")
    selectionCodeAdapter.toJson(writer, value.selectionCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SelectionCodeStreamFilter").append(')') }
}
