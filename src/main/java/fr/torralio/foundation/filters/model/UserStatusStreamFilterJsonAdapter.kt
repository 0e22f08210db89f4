/*
 * Converts UserStatusStreamFilter to and from a JSON object with the keys type, statuses and mode,
 * and takes the list and enum adapters from the supplied Moshi. Reading collects each field into a
 * nullable local and builds the filter only after the closing brace. Because of this, all three
 * keys are required but may arrive in any order.
 */
package fr.torralio.foundation.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import unnamed.MatchMode
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [UserStatusStreamFilter].
 */
internal class UserStatusStreamFilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserStatusStreamFilter>() {
  /**
   * The positions here are the indices that selectName returns in fromJson: 0 for type, 1 for
   * statuses and 2 for mode. Reordering them means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "statuses", "mode")

  /**
   * A single adapter serves both type and statuses, since both are List<String>.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "type")

  private val matchModeAdapter: JsonAdapter<MatchMode> = moshi.adapter(MatchMode::class.java,
      emptySet(), "mode")

  /**
   * The capacity of 44 is the exact length of the result: 21 characters for the prefix, 22 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserStatusStreamFilter").append(')') }

  override fun fromJson(reader: JsonReader): UserStatusStreamFilter {
    var type: List<String>? = null
    var statuses: List<String>? = null
    var mode: MatchMode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any known key throws at once through unexpectedNull. An unknown
      // key returns -1 and is skipped together with its value. A repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> type = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("type", "type", reader)
        1 -> statuses = listOfStringAdapter.fromJson(reader) ?: throw
            unexpectedNull("statuses", "statuses", reader)
        2 -> mode = matchModeAdapter.fromJson(reader) ?: throw unexpectedNull("mode", "mode",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty here.
    return UserStatusStreamFilter(
        type = type ?: throw missingProperty("type", "type", reader),
        statuses = statuses ?: throw missingProperty("statuses", "statuses", reader),
        mode = mode ?: throw missingProperty("mode", "mode", reader)
    )
  }

  /**
   * Writes the keys in the fixed order type, statuses, mode. A null filter throws, so callers that
   * need nulls must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: UserStatusStreamFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    listOfStringAdapter.toJson(writer, value_.type)
    writer.name("statuses")
    listOfStringAdapter.toJson(writer, value_.statuses)
    writer.name("mode")
    matchModeAdapter.toJson(writer, value_.mode)
    writer.endObject()
  }
}
