/*
 * Reads and writes an Authorization as a JSON object with the keys access_token and refresh_token.
 * Each token value is handed to the Moshi adapter for its own token type. Both keys are required
 * when reading, and any other keys are skipped. This adapter cannot write a null Authorization by
 * itself.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import fr.torralio.foundation.network.JWToken

public class AuthorizationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Authorization>() {
    /**
     * Key positions here are the indices that selectName returns, so 0 is access_token and 1 is
     * refresh_token in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token")

    private val accessTokenAdapter: JsonAdapter<JWToken.AccessToken> = moshi.adapter(JWToken.AccessToken::class.java, setOf(), "accessToken")

    private val refreshTokenAdapter: JsonAdapter<JWToken.RefreshToken> = moshi.adapter(JWToken.RefreshToken::class.java, setOf(), "refreshToken")

    public override fun fromJson(reader: JsonReader): Authorization {
        reader.beginObject();
        var accessToken: JWToken.AccessToken? = null
        var refreshToken: JWToken.RefreshToken? = null
        while (reader.hasNext()) {
            // If a key appears twice, its later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a token fails at once, while an absent key fails only after
                    // the whole object has been read.
                    accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
                1 -> {
                    refreshToken = refreshTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject();
        return Authorization(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Authorization?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        accessTokenAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        refreshTokenAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(Authorization): 21 + 13 + 1 characters.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Authorization").append(')')
    }
}
