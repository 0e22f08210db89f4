/*
 * Reads and writes an AccessToken as a JSON object with the keys token and expiration_date,
 * handing each value to an adapter taken from the Moshi instance. fromJson collects both fields in
 * any order and skips unknown keys, then builds the token only after the object closes; toJson
 * writes the two keys in a fixed order.
 */
package fr.torralio.foundation.network

import fr.torralio.foundation.network.JWToken.AccessToken
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class JWToken_AccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AccessToken>() {
    /**
     * selectName returns the position in this list, so 0 maps to token, 1 to expiration_date and
     * -1 to any other key.
     */
    private val options: JsonReader2.Options = JsonReader2.Options.of("token", "expiration_date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "expirationDate")

  public override fun fromJson(reader: JsonReader2): AccessToken {
    var token: String? = null
    var expirationDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while a repeated key simply overwrites the earlier
        // value.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                reader)
        1 -> expirationDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate",
                "expiration_date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, which fails as a missing property rather
    // than as an unexpected null.
    return AccessToken(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        expirationDate = expirationDate ?:
            throw Util.missingProperty("expirationDate", "expiration_date", reader)
    )
  }

  public override fun toJson(writer: JsonWriter3, value: AccessToken?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("expiration_date")
    dateAdapter.toJson(writer, value.expirationDate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JWToken.AccessToken").append(')') }
}
