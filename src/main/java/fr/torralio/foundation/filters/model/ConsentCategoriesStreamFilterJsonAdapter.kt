/*
 * Converts ConsentCategoriesStreamFilter to and from a JSON object with the keys categories and
 * mode, using a list-of-strings adapter and an enum adapter taken from the given Moshi instance.
 * Reading walks the object once, keeps the last value seen for each known key, and skips unknown
 * keys together with their values.
 */
package fr.torralio.foundation.filters.model

import unnamed.ConsentCategoryMode as ConsentMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConsentCategoriesStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentCategoriesStreamFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "mode")

  private val categoriesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "categories")

  private val modeAdapter: JsonAdapter<ConsentMode> = moshi.adapter(ConsentMode::class.java, emptySet(), "mode")

  override fun fromJson(reader: JsonReader): ConsentCategoriesStreamFilter {
    var categories: List<String>? = null
    var mode: ConsentMode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once instead of falling back to the default.
        0 -> categories = categoriesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categories", "categories", reader)
        1 -> mode = modeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mode", "mode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required: if either never appeared, missingProperty throws, so this adapter
    // never uses the constructor defaults of an empty list and ANY.
    return ConsentCategoriesStreamFilter(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConsentCategoriesStreamFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("mode")
    // The enum adapter writes the mode, in the same form that modeAdapter reads back.
    modeAdapter.toJson(writer, value.mode)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ConsentCategoriesStreamFilter").append(')')
  }
}
