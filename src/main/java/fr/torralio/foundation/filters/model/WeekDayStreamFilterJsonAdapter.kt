/*
 * Converts WeekDayStreamFilter to and from a JSON object with the keys type, week_days and
 * user_timezone. type and week_days are required, while user_timezone may be absent because the
 * constructor defaults it to false. A bitmask records whether that optional key was seen. If it
 * was, the normal constructor runs. Otherwise the adapter calls Kotlin's synthetic defaults
 * constructor through reflection and caches the lookup in constructorRef.
 */
package fr.torralio.foundation.filters.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [WeekDayStreamFilter].
 */
internal class WeekDayStreamFilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeekDayStreamFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "week_days",
      "user_timezone")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "userTimezone")

  @Volatile
  private var constructorRef: Constructor<WeekDayStreamFilter>? = null

  /**
   * The capacity of 41 is the exact length of the result: 21 characters for the prefix, 19 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WeekDayStreamFilter").append(')') }

  override fun fromJson(reader: JsonReader): WeekDayStreamFilter {
    var type: List<String>? = null
    var weekDays: List<String>? = null
    // This false is only a placeholder. On the reflective path, the set mask bit makes the
    // constructor use its own default instead.
    var userTimezone: Boolean = false
    // -1 has every bit set, which marks every parameter as "use default". Bit 2, with value 4,
    // belongs to userTimezone, the third parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)
        1 -> weekDays = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("weekDays", "week_days", reader)
        2 -> {
          userTimezone = booleanAdapter.fromJson(reader) ?: throw
              unexpectedNull("userTimezone", "user_timezone", reader)
          // 0xfffffffb is -1 with bit 2 cleared, which marks userTimezone as supplied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only user_timezone can clear a bit, so equality means that key was present. For example,
    // {"type":[],"week_days":["monday"]} leaves mask0 at -1 and takes the reflective branch.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WeekDayStreamFilter(
          type = type ?: throw missingProperty("type", "type", reader),
          weekDays = weekDays ?: throw missingProperty("weekDays", "week_days", reader),
          userTimezone = userTimezone
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (the last parameter is a
      // DefaultConstructorMarker).
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WeekDayStreamFilter> =
          this.constructorRef ?: WeekDayStreamFilter::class.java.getDeclaredConstructor(List::class.java, List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The arguments follow the synthetic constructor's signature: the declared parameters, then
      // the mask, then null for the DefaultConstructorMarker. A missing required key still throws
      // before the call.
      localConstructor.newInstance(
          type ?: throw missingProperty("type", "type", reader),
          weekDays ?: throw missingProperty("weekDays", "week_days", reader),
          userTimezone,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys, including user_timezone even when it is false, and throws on a null
   * filter.
   */
  override fun toJson(writer: JsonWriter, value_: WeekDayStreamFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    listOfStringAdapter.toJson(writer, value_.type)
    writer.name("week_days")
    listOfStringAdapter.toJson(writer, value_.weekDays)
    writer.name("user_timezone")
    booleanAdapter.toJson(writer, value_.userTimezone)
    writer.endObject()
  }
}
