/*
 * Reads and writes OrStreamFilter as a JSON object with "type" and "filters" keys through Moshi.
 * fromJson puts each known key into a nullable local and skips unknown keys. It builds the filter
 * only after endObject, and it throws if either key was absent or null. toJson writes both keys in
 * a fixed order. Child filters go through whatever StreamFilter adapter the given Moshi supplies.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OrStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<OrStreamFilter>() {
  /**
   * selectName returns the position in this list: 0 for "type", 1 for "filters", and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "filters")

  private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "type")

  private val filtersAdapter: JsonAdapter<List<StreamFilter>> = moshi.adapter<List<StreamFilter>>(Types.newParameterizedType(List::class.java,
      StreamFilter::class.java), emptySet(), "filters")

  override fun fromJson(reader: JsonReader): OrStreamFilter {
    var type: List<String>? = null
    var filters: List<StreamFilter>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the value read earlier.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> filters = filtersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
        -1 -> {
          // An unknown key is consumed as name and then value, so the loop stays aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrStreamFilter(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        filters = filters ?: throw Util.missingProperty("filters", "filters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrStreamFilter?) {
    // Null input is rejected, so callers that need nulls must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("filters")
    filtersAdapter.toJson(writer, value.filters)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OrStreamFilter").append(')') }
}
