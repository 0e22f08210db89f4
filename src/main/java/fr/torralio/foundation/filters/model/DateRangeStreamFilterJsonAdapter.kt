/*
 * Converts DateRangeStreamFilter to and from a JSON object with the keys type, mode, start_date
 * and end_date. Both dates share one Date adapter from the given Moshi instance, so the date
 * format is whatever that adapter reads and writes, and the mode uses Moshi's adapter for the
 * enum. Unknown keys are skipped, and every known key is required.
 */
package fr.torralio.foundation.filters.model

import java.util.Date
import unnamed.StreamDirection as DateRangeMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DateRangeStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<DateRangeStreamFilter>() {
  /**
   * The order of the names here fixes the indexes 0 to 3 that fromJson matches on; reordering one
   * without the other mixes up the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "mode", "start_date", "end_date")

  private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "type")

  private val modeAdapter: JsonAdapter<DateRangeMode> = moshi.adapter(DateRangeMode::class.java, emptySet(),
      "mode")

  /**
   * Moshi needs a Date adapter registered for this lookup to succeed, and the lookup runs when
   * this adapter is built.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "startDate")

  override fun fromJson(reader: JsonReader): DateRangeStreamFilter {
    var type: List<String>? = null
    var mode: DateRangeMode? = null
    var startDate: Date? = null
    var endDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> mode = modeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mode", "mode", reader)
        // The error messages pair the Kotlin property name with its JSON key, as in startDate and
        // start_date.
        2 -> startDate = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startDate", "start_date", reader)
        3 -> endDate = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("endDate", "end_date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value missing from the JSON throws instead of taking the constructor default, so the
    // constructor's default dates are never used when reading JSON.
    return DateRangeStreamFilter(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DateRangeStreamFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("mode")
    modeAdapter.toJson(writer, value.mode)
    writer.name("start_date")
    dateAdapter.toJson(writer, value.startDate)
    writer.name("end_date")
    dateAdapter.toJson(writer, value.endDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DateRangeStreamFilter").append(')')
  }
}
