/*
 * Converts AuthorizationConfiguration to and from a JSON object with secure_request_regex and
 * refresh_token_url keys, sharing one nullable String adapter for both. Reading tracks the keys it
 * sees in a bit mask and calls the ordinary constructor only when both keys appeared. Otherwise it
 * calls the cached synthetic defaults constructor, so missing fields take their declared null
 * defaults.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.user

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE
 *
 * @see [AuthorizationConfiguration]
 */
class AuthorizationConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthorizationConfiguration>() {
    /**
     * Indexes 0 and 1 here drive both the when branches and mask bits 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "secure_request_regex",
        "refresh_token_url",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "secureRequestRegex")

    @Volatile
    private var constructorRef: Constructor<AuthorizationConfiguration>? = null

    override fun fromJson(reader: JsonReader): AuthorizationConfiguration {
        // Example: a body with only secure_request_regex clears bit 0 and ends at 0xfffffffe. That
        // is not 0xfffffffc, so the reflective path runs with bit 1 still set, and refreshTokenUrl
        // takes its default.
        var constructorMask = -1
        reader.beginObject()
        var secureRequestRegex: String? = null
        // Fills the refreshTokenUrl constructor parameter; only its position in the constructor
        // calls ties the two together.
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    secureRequestRegex = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffe.toInt()
                }
                1 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (constructorMask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthorizationConfiguration(
                secureRequestRegex,
                refreshToken
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The signature is the two String parameters, then the Int mask, then the
                // DefaultConstructorMarker. The result is cached in constructorRef for later
                // calls.
                localConstructor =
                    AuthorizationConfiguration::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                secureRequestRegex,
                refreshToken,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorizationConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("secure_request_regex")
        nullableStringAdapter.toJson(writer, value_.secureRequestRegex)
        writer.name("refresh_token_url")
        nullableStringAdapter.toJson(writer, value_.refreshTokenUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AuthorizationConfiguration" + ")"
    }
}
