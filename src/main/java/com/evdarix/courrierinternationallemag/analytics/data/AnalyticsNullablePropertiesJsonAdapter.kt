/*
 * Reads and writes AnalyticsNullableProperties as a JSON object through Moshi, using one delegate
 * adapter per map. fromJson records in a bit mask which of the two keys appeared. If both did, it
 * calls the constructor directly; otherwise it uses a cached, reflectively found default-arguments
 * constructor so that absent maps get their null defaults. toJson always emits both names in a
 * fixed order.
 */
package com.evdarix.courrierinternationallemag.analytics.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AnalyticsNullablePropertiesJsonAdapter(moshi: Moshi) :
        JsonAdapter<AnalyticsNullableProperties>() {
    /**
     * Indices 0 and 1 here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("static_properties",
            "computed_properties")

    private val nullableMapOfStringAnyAdapter:
            JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "staticProperties")

    private val nullableMapOfStringStringAdapter:
            JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "computedProperties")

    /**
     * Set on the first read that is missing a key, then reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AnalyticsNullableProperties>? = null

    override fun fromJson(reader: JsonReader): AnalyticsNullableProperties {
        var staticProperties: Map<String, Any>? = null
        var computedProperties: Map<String, String>? = null
        // Bit 0 tracks static_properties and bit 1 tracks computed_properties; reading a key
        // clears its bit.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    staticProperties = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    computedProperties = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key has its name and value skipped together, and the loop then
                    // checks for the next key.
                    reader.skipValue()
                }
            }

        }
        reader.endObject()

        // 0xfffffffc means both low bits were cleared. For example, a JSON object with only
        // computed_properties leaves 0xfffffffe and takes the reflective path.
        if (mask == 0xfffffffc.toInt()) {
            return AnalyticsNullableProperties(
                staticProperties,
                computedProperties
            )
        } else {
            val localConstructor = this.constructorRef ?:
                AnalyticsNullableProperties::class.java
                    .getDeclaredConstructor(
                        Map::class.java,
                        Map::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                this.constructorRef = it
            }
            // null fills the marker parameter, and any field whose mask bit is still set takes its
            // default.
            return localConstructor.newInstance(
                staticProperties,
                computedProperties,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AnalyticsNullableProperties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("static_properties")
        nullableMapOfStringAnyAdapter.toJson(writer, value.staticProperties)

        writer.name("computed_properties")
        nullableMapOfStringStringAdapter.toJson(writer, value.computedProperties)

        writer.endObject()
    }

    /**
     * A capacity of 49 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AnalyticsNullableProperties")
                .append(')')
    }
}
