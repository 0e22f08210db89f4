/*
 * Converts AppleSigninConfiguration to and from JSON with Moshi, using the keys active and
 * web_url. fromJson walks the object once and records in a bitmask which keys appeared. It then
 * calls the plain constructor when both keys were read, and otherwise a reflective constructor
 * that fills in the defaults. That constructor is cached in a volatile field that later calls
 * reuse.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application.user

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppleSigninConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppleSigninConfiguration>() {
    /**
     * The order fixes the indexes selectName returns: 0 for active and 1 for web_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "web_url")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "active")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "webUrl")

    @Volatile
    private var constructorRef: Constructor<AppleSigninConfiguration>? = null

    override fun fromJson(reader: JsonReader): AppleSigninConfiguration {
        // This is only a placeholder: when active is absent, its set mask bit makes the
        // constructor use its own default.
        var activeValue: Boolean? = false
        var webUrlValue: String? = null
        // Each property read clears its bit; bits still set take the constructor defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1 and are skipped along with their values, so extra keys
            // don't fail parsing.
            when (reader.selectName(options)) {
                0 -> {
                    activeValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("active", "active", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    webUrlValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: -1 with bits 0 and 1 cleared is -4, so both keys were read. activeValue is then
        // non-null, because a null active throws above.
        if (mask == -4) {
            return AppleSigninConfiguration(activeValue!!, webUrlValue)
        } else {
            val localConstructor: Constructor<AppleSigninConfiguration> =
                this.constructorRef ?:
                AppleSigninConfiguration::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With only web_url present, mask is -2, and bit 0 makes the constructor use active's
            // default. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                activeValue, webUrlValue, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppleSigninConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("web_url")
        nullableStringAdapter.toJson(writer, value_.webUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AppleSigninConfiguration").append(')')
    }
}
