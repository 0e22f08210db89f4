/*
 * Converts SearchConfiguration to and from a JSON object with two optional placeholder strings, a
 * non-null numeric debounce_timeout and a nullable auto_search_disabled flag. fromJson reads the
 * keys in any order and clears one bit of mask0 for each key seen. It calls the constructor
 * directly only when all four keys appeared. Otherwise it goes through a reflected defaults
 * constructor, cached in constructorRef, so missing keys get the data class defaults. toJson
 * writes all four keys in declaration order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("placeholder_idle",
        "placeholder_active", "debounce_timeout", "auto_search_disabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "placeholderIdle")

    /**
     * This is a non-null double adapter, so debounce_timeout cannot come back as null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
        emptySet(), "debounceTimeout")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "autoSearchDisabled")

    @Volatile
    private var constructorRef: Constructor<SearchConfiguration>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SearchConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchConfiguration {
        var placeholderIdle: String? = null
        var placeholderActive: String? = null
        // 0.0 is only a placeholder. If debounce_timeout is missing, bit 2 stays set and the
        // constructor replaces this value with the default 1.0.
        var debounceTimeout: Double? = 0.0
        var autoSearchDisabled: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    placeholderIdle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    placeholderActive = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    // An explicit null here raises an error instead of falling back to 1.0,
                    // because debounceTimeout is a non-null Double.
                    debounceTimeout = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("debounceTimeout", "debounce_timeout", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    // An explicit null is kept as null; only a missing key yields the default
                    // false.
                    autoSearchDisabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 has the low four bits clear, meaning every key was seen. The !! below holds because
        // bit 2 is cleared only after a non-null read.
        if (mask0 == -16) {
            // All parameters with defaults are set, invoke the constructor directly
            return SearchConfiguration(
                placeholderIdle = placeholderIdle,
                placeholderActive = placeholderActive,
                debounceTimeout = debounceTimeout!!,
                autoSearchDisabled = autoSearchDisabled
            )
        } else {
            val localConstructor: Constructor<SearchConfiguration> = this.constructorRef ?:
            SearchConfiguration::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Example: {"debounce_timeout":0.5} gives mask0 = -1 and ~4 = -5. Bits 0, 1 and 3 stay
            // set, so the constructor uses null, null and false for those parameters while 0.5 is
            // kept. The final null fills the marker parameter.
            return localConstructor.newInstance(
                placeholderIdle,
                placeholderActive,
                debounceTimeout,
                autoSearchDisabled,
                mask0,
                null
            )
        }
    }

    /**
     * Null property values go to the nullable adapters, so how they appear in the output depends
     * on the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: SearchConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeholder_idle")
        nullableStringAdapter.toJson(writer, value_.placeholderIdle)
        writer.name("placeholder_active")
        nullableStringAdapter.toJson(writer, value_.placeholderActive)
        writer.name("debounce_timeout")
        doubleAdapter.toJson(writer, value_.debounceTimeout)
        writer.name("auto_search_disabled")
        nullableBooleanAdapter.toJson(writer, value_.autoSearchDisabled)
        writer.endObject()
    }
}
