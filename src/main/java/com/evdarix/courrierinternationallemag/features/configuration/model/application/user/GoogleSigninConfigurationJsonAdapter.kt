/*
 * Converts GoogleSigninConfiguration to and from JSON with Moshi, using the single key active.
 * fromJson tracks in a one-bit mask whether active appeared. If it did, the constructor is called
 * directly; otherwise a reflective constructor, cached in a volatile field, fills in the default.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application.user

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleSigninConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoogleSigninConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "active")

    @Volatile
    private var constructorRef: Constructor<GoogleSigninConfiguration>? = null

    override fun fromJson(reader: JsonReader): GoogleSigninConfiguration {
        // This is only a placeholder: when active is missing, the set bit makes the constructor
        // ignore this value and use its default.
        var activeValue: Boolean? = false
        // The bit is cleared once the property is read; otherwise the constructor default applies
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for active throws, because the property is a non-null Boolean.
                    activeValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("active", "active", reader)
                    // 0xfffffffe is -2, the same as -1 with bit 0 cleared. With one property, a
                    // plain assignment gives that value.
                    mask = 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means active was read, so activeValue holds a non-null value.
        if (mask == -2) {
            return GoogleSigninConfiguration(activeValue!!)
        } else {
            val localConstructor: Constructor<GoogleSigninConfiguration> =
                this.constructorRef ?:
                GoogleSigninConfiguration::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Reached only for objects without active, such as {}. The mask stays -1, and null
            // fills the marker slot.
            return localConstructor.newInstance(
                activeValue, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GoogleSigninConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GoogleSigninConfiguration").append(')')
    }
}
