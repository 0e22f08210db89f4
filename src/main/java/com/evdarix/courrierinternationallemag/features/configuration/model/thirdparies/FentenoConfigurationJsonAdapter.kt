/*
 * Converts FentenoConfiguration to and from a JSON object whose only key is "active", using a
 * boolean adapter obtained from the supplied Moshi. fromJson records in a bit mask which keys it
 * has seen. If "active" was read, it builds the object directly; otherwise it calls the class's
 * defaults constructor, which it looks up once by reflection and then caches. toJson always writes
 * the "active" key.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import kotlin.jvm.Volatile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class FentenoConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FentenoConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "active")

    @Volatile
    private var constructorRef: Constructor<FentenoConfiguration>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("FentenoConfiguration")
            append(')')
        }

    override fun fromJson(reader: JsonReader): FentenoConfiguration {
        // All bits start set; clearing bit 0 records that "active" was read.
        var active: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    active = booleanAdapter.fromJson(reader)
                    if (active == null) {
                        // A JSON null for "active" fails instead of falling back to the default.
                        throw Util.unexpectedNull("active", "active", reader)
                    }

                    // For example, {"active":true} leaves the mask at 0xfffffffe (-2), so the
                    // direct constructor path below is taken.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters are present
            return FentenoConfiguration(
                    active = active!!
                    )
        } else {
            // If "active" is absent, the mask stays -1, so bit 0 makes the defaults constructor
            // use the declared default of false and ignore the placeholder value passed in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                FentenoConfiguration::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Because the field is volatile, other threads see the cached constructor; if
                    // two threads race, the lookup simply runs twice.
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                active,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: FentenoConfiguration?) {
        // Nullable values must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.endObject()
    }
}
