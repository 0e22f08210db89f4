/*
 * Reads a time-range filter from a JSON object. The mode goes through Moshi's StreamDirection
 * adapter, and the start time, end time and user_timezone flag come from StreamFilterJsonHelper.
 * Missing values get defaults.
 */
package fr.torralio.foundation.filters.adapters

import fr.torralio.foundation.filters.model.TimeRangeStreamFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util as EmptySets
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import unnamed.StreamDirection as RangeMode
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.ToJson

internal class TimeRangeStreamFilterJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<TimeRangeStreamFilter>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader2): TimeRangeStreamFilter? {
        // A value that is not a JSON object yields null.
        val jObj = jsonReader.readJsonValue() as? Map<String, Any> ?: return null
        val mode = moshi
            .adapter<RangeMode>(RangeMode::class.java, EmptySets.NO_ANNOTATIONS, null)
            .nullSafe()
            .fromJsonValue(jObj["mode"] as? String)
        val startTimeVal: Float? = StreamFilterJsonHelper.getFloat(key = "start_time", obj = jObj)
        val endTimeVal: Float? = StreamFilterJsonHelper.getFloat(key = "end_time", obj = jObj)
        val userTimezone: Boolean? =
            StreamFilterJsonHelper.getBoolean(key = "user_timezone", obj = jObj)

        // Without a mode there is no filter, even if times are present.
        return if (mode == null) {
            null
        } else if (startTimeVal == null && endTimeVal == null) {
            null
        } else {
            // userTimezone becomes false whenever getBoolean returns null for user_timezone.
            TimeRangeStreamFilter(
                type = arrayListOf("time_range"),
                mode = mode,
                startTime = startTimeVal ?: 0f,
                // Defaults to the end of the day, in seconds
                endTime = endTimeVal ?: 86400f,
                userTimezone = userTimezone ?: false
            )
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter3, value: TimeRangeStreamFilter?) {
        throw NotImplementedError()
    }
}
