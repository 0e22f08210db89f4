/*
 * Reads a date-range filter from a JSON object. The mode string is turned into a StreamDirection
 * through Moshi, and the two dates come from StreamFilterJsonHelper. A missing bound is widened to
 * an open end.
 */
package fr.torralio.foundation.filters.adapters

import fr.torralio.foundation.filters.model.DateRangeStreamFilter
import com.squareup.moshi.JsonAdapter
import unnamed.epoch
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import unnamed.StreamDirection as RangeMode
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.ToJson
import java.util.Date

internal class DateRangeStreamFilterJsonAdapter(private val moshi: Moshi) : JsonAdapter<DateRangeStreamFilter>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader2): DateRangeStreamFilter? {
        // A value that is not a JSON object, such as an array or a string, yields null instead of
        // throwing.
        val jObj = jsonReader.readJsonValue() as? Map<String, Any> ?: return null
        // nullSafe lets an absent or non-string mode come through as null rather than reaching the
        // delegate adapter.
        val mode = moshi
            .adapter<RangeMode>(RangeMode::class.java, EmptySets.NO_ANNOTATIONS, null)
            .nullSafe()
            .fromJsonValue(jObj["mode"] as? String)

        val startDateStr = StreamFilterJsonHelper.getDate(key = "start_date", obj = jObj)
        val endDateStr = StreamFilterJsonHelper.getDate(key = "end_date", obj = jObj)

        return when {
            mode == null -> return null
            // One bound is enough. With only end_date, the start falls back to epoch(); with only
            // start_date, the end becomes Date(Long.MAX_VALUE).
            startDateStr == null && endDateStr == null -> return null
            else -> DateRangeStreamFilter(
                type = arrayListOf("date_range"),
                mode = mode,
                startDate = startDateStr ?: epoch(),
                endDate = endDateStr ?: Date(Long.MAX_VALUE)
            )
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter3, value: DateRangeStreamFilter?) {
        throw NotImplementedError()
    }
}
