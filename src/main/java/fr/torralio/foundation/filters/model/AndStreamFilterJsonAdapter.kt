/*
 * Reads and writes AndStreamFilter as a JSON object with the keys type and filters, and passes the
 * list contents to adapters taken from the Moshi instance given to the constructor. Each child
 * filter goes through whatever adapter that Moshi instance returns for StreamFilter, so nested
 * filters depend on that registration.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AndStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<AndStreamFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "filters")

  private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "type")

  private val filtersAdapter: JsonAdapter<List<StreamFilter>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, StreamFilter::class.java), emptySet(), "filters")

  override fun fromJson(reader: JsonReader): AndStreamFilter {
    var type: List<String>? = null
    var filters: List<StreamFilter>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> filters = filtersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("filters", "filters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys must be present even though the constructor has defaults, so a missing key throws
    // here instead of falling back; an explicit JSON null already threw inside the loop.
    return AndStreamFilter(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        filters = filters ?: throw Util.missingProperty("filters", "filters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AndStreamFilter?) {
    if (value == null) {
      // Null is rejected here; callers that need nullable output wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("filters")
    filtersAdapter.toJson(writer, value.filters)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AndStreamFilter").append(')')
  }
}
