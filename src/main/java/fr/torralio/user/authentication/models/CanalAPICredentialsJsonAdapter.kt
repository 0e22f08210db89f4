/*
 * Converts CanalAPICredentials to and from a JSON object with two string fields. fromJson collects
 * the fields in any order, skipping unknown names, and builds the object only after endObject;
 * toJson always writes email then password.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CanalAPICredentialsJsonAdapter internal constructor(moshi: Moshi) :
    JsonAdapter<CanalAPICredentials>() {

  /**
   * The indices drive fromJson's when: 0 sets email, 1 sets password, and -1 marks an unknown
   * name.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("email", "password")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "email")

  override fun toString(): String = "GeneratedJsonAdapter(${"CanalAPICredentials"})"

  override fun fromJson(reader: JsonReader): CanalAPICredentials {
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null value throws here instead of being stored, since both fields are non-null.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its variable null and throws here, so {"email":"a"} fails on password.
    return CanalAPICredentials(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CanalAPICredentials?) {
    // A null value must be written through nullSafe; without it this throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
