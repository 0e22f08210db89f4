/*
 * Converts UserInfo to and from a JSON object with the single key email and skips any other keys.
 * fromJson clears bit 0 of the mask when email is seen and then calls the primary constructor.
 * Otherwise it uses the cached synthetic default-argument constructor, so email takes its declared
 * default.
 */
package fr.torralio.user.subscription.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val emailAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "email")

    /**
     * Filled lazily on first need; volatile so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun fromJson(reader: JsonReader): UserInfo {
        var email: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = emailAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared: email was present, even if it held a JSON null.
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return UserInfo(
                email = email
            )
        } else {
            val localConstructor: Constructor<UserInfo> =
                this.constructorRef ?:
                UserInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                email,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes the email key; a null UserInfo throws unless the adapter is wrapped with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * 30 = 21 + 8 + 1, the length of the built string.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }
}
