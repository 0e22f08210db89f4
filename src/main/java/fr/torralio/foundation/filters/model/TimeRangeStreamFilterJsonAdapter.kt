/*
 * Converts TimeRangeStreamFilter to and from JSON objects with Moshi, mapping snake_case keys to
 * the five constructor arguments. Child adapters for each value type are resolved once from the
 * Moshi instance and shared by both directions. Reading collects values into nullable locals and
 * records in a bit mask whether user_timezone was present. It then calls either the plain
 * constructor or a constructor found by reflection that takes the mask.
 */
package fr.torralio.foundation.filters.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.StreamDirection as TimeRangeMode
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TimeRangeStreamFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeRangeStreamFilter>() {
    /**
     * selectName returns these positions, so the order must match the when branches in fromJson:
     * type is 0 and user_timezone is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "mode", "start_time", "end_time", "user_timezone")

    private val typeAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "type")

    private val modeAdapter: JsonAdapter<TimeRangeMode> = moshi.adapter(TimeRangeMode::class.java, emptySet(), "mode")

    /**
     * One Float adapter serves both start_time and end_time.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "startTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "userTimezone")

    /**
     * Holds the constructor after the first reflective lookup; concurrent first calls may each
     * look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TimeRangeStreamFilter>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): TimeRangeStreamFilter {
        reader.beginObject()
        var type: List<String>? = null
        var mode: TimeRangeMode? = null
        var startTime: Float? = null
        var endTime: Float? = null
        // Only a placeholder when user_timezone is absent, because the mask then tells the
        // constructor to skip it.
        var userTimezone: Boolean = false
        // All bits set means no parameter has been marked as supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                }
                1 -> {
                    mode = modeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                }
                2 -> {
                    startTime = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                }
                3 -> {
                    endTime = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                }
                4 -> {
                    userTimezone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userTimezone", "user_timezone", reader)
                    // 0xffffffef has only bit 4 cleared, which marks the fifth constructor
                    // parameter as supplied; as an Int the mask becomes -17.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with user_timezone present, mask0 is -17 and the direct constructor runs;
        // without it, mask0 stays -1 and the reflective path lets the class supply userTimezone.
        // Both paths throw missingProperty for absent required keys, and only after the whole
        // object is read.
        if (mask0 == 0xffffffef.toInt()) {
            return TimeRangeStreamFilter(type ?: throw Util.missingProperty("type", "type", reader), mode ?: throw Util.missingProperty("mode", "mode", reader), startTime ?: throw Util.missingProperty("startTime", "start_time", reader), endTime ?: throw Util.missingProperty("endTime", "end_time", reader), userTimezone)
        } else {
            // The signature is the five parameter types plus the Int mask and the marker,
            // following Kotlin's synthetic constructor for default arguments.
            val localConstructor = this.constructorRef
                ?: TimeRangeStreamFilter::class.java.getDeclaredConstructor(List::class.java, TimeRangeMode::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(type ?: throw Util.missingProperty("type", "type", reader), mode ?: throw Util.missingProperty("mode", "mode", reader), startTime ?: throw Util.missingProperty("startTime", "start_time", reader), endTime ?: throw Util.missingProperty("endTime", "end_time", reader), userTimezone, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TimeRangeStreamFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written in a fixed order, so user_timezone appears even when it holds
        // its default.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("mode")
        modeAdapter.toJson(writer, value_.mode)
        writer.name("start_time")
        floatAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        floatAdapter.toJson(writer, value_.endTime)
        writer.name("user_timezone")
        booleanAdapter.toJson(writer, value_.userTimezone)
        writer.endObject()
    }

    /**
     * 43 is the exact length of GeneratedJsonAdapter(TimeRangeStreamFilter): 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("TimeRangeStreamFilter").append(')') }
}
