/*
 * Converts CanalAPICredentialsResponse to and from a JSON object whose single credentials key
 * holds a nested credentials object. The nested value is read and written by the adapter Moshi
 * returns for CanalAPICredentials, so the email and password checks happen there; this adapter
 * checks only the wrapper key.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CanalAPICredentialsResponseJsonAdapter internal constructor(moshi: Moshi) :
    JsonAdapter<CanalAPICredentialsResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("credentials")

  /**
   * The last argument is the Kotlin property name response, not the JSON key.
   */
  private val credentialsAdapter: JsonAdapter<CanalAPICredentials> =
      moshi.adapter(CanalAPICredentials::class.java, emptySet(), "response")

  override fun toString(): String = "GeneratedJsonAdapter(${"CanalAPICredentialsResponse"})"

  override fun fromJson(reader: JsonReader): CanalAPICredentialsResponse {
    var credentials: CanalAPICredentials? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the property response and the JSON key credentials; for example,
        // {"credentials":null} throws unexpectedNull.
        0 -> credentials = credentialsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "credentials", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Without a credentials key, for example {}, this throws missingProperty instead of returning.
    return CanalAPICredentialsResponse(
        response = credentials ?: throw Util.missingProperty("response", "credentials", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CanalAPICredentialsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credentials")
    credentialsAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
