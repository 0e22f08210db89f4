/*
 * Converts SignInTokenResponse to and from JSON with Moshi, mapping the key refresh_token to the
 * token property and handing the string itself to Moshi's String adapter. Unknown keys are skipped
 * on reading. fromJson records in a bit mask which properties appeared and picks a constructor
 * from it, while toJson always writes refresh_token, even when the token is null.
 */
package fr.torralio.user.authentication.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignInTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignInTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    @Volatile
    private var canonicalConstructor: Constructor<SignInTokenResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SignInTokenResponse)"

    override fun fromJson(reader: JsonReader): SignInTokenResponse {
        var token: String? = null
        // Starts with every bit set; each cleared bit marks a property found in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With refresh_token present the mask is 0xfffffffe and the ordinary constructor runs;
        // otherwise, as for {}, the mask stays -1 and the reflective constructor taking that mask
        // fills token with its declared default, null.
        return if (mask0 == 0xfffffffe.toInt()) {
            SignInTokenResponse(
                token = token,
            )
        } else {
            val localConstructor: Constructor<SignInTokenResponse> = this.canonicalConstructor
                ?: SignInTokenResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.canonicalConstructor = it }
            localConstructor.newInstance(token, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SignInTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
