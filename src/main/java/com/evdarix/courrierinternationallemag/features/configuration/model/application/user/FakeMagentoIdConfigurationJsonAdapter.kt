/*
 * Reads and writes FakeMagentoIdConfiguration as JSON through Moshi, using the keys format, prefix
 * and count, all nullable. fromJson clears one mask bit for each key it reads. It then uses the
 * direct constructor when all three keys arrived, and otherwise a cached reflective constructor,
 * so that absent properties take their declared defaults. toJson always writes the three names in
 * the same order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application.user

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FakeMagentoIdConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FakeMagentoIdConfiguration>() {
    /**
     * selectName returns 0, 1 and 2 for these keys, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("format", "prefix", "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "format")

    /**
     * Boxed Int type, matching the nullable count; its reads below are stored without a null
     * check.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<FakeMagentoIdConfiguration>? = null

    override fun fromJson(reader: JsonReader): FakeMagentoIdConfiguration {
        var format_: String? = null
        var prefix: String? = null
        var count: Int? = null
        // Each property read clears its bit; bits still set take the constructor defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    format_ = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    prefix = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading all three keys gives -1 and ~1 and ~2 and ~4, which is -8. If prefix is
        // missing, the mask is -6 instead and the reflective path runs.
        if (mask == -8) {
            return FakeMagentoIdConfiguration(
                format = format_,
                prefix = prefix,
                count = count,
            )
        } else {
            // The parameter types mirror the data class: two Strings and a boxed Integer for
            // count, then the primitive int mask and the marker type.
            val localConstructor: Constructor<FakeMagentoIdConfiguration> =
                this.constructorRef ?:
                FakeMagentoIdConfiguration::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set mask bits select the defaults inside the constructor, so a missing prefix
            // becomes null. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                format_,
                prefix,
                count,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FakeMagentoIdConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.name("prefix")
        nullableStringAdapter.toJson(writer, value_.prefix)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FakeMagentoIdConfiguration").append(')')
    }
}
