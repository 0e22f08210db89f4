/*
 * Converts SplashConfiguration to and from a JSON object whose four optional keys map to its
 * properties. Reading walks the object once, matching each key against a fixed options table and
 * recording which keys appeared in a bitmask. That bitmask then picks either the ordinary
 * constructor or a reflective default-argument constructor, which is looked up once and cached for
 * later calls. Writing always emits all four keys in a fixed order.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.thirdparies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class SplashConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SplashConfiguration>() {
    /**
     * The index of each name here is the case number used in fromJson's when, so reordering this
     * list breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "page_id",
        "format_id",
        "time_interval",
        "close_button_timeout"
    )
    /**
     * Shared by pageId and formatId; the trailing string only names the property in error
     * messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "pageId"
    )
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "timeInterval"
    )

    @Volatile
    private var constructorRef: Constructor<SplashConfiguration>? = null

    override fun fromJson(reader: JsonReader): SplashConfiguration {
        // Each property read clears its bit; all four read leaves 0xfffffff0
        var mask0: Int = -1
        reader.beginObject()
        var pageId: Int? = null
        var formatId: Int? = null
        var timeInterval: Double? = null
        var closeButtonTimeout: Double? = null
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so it is treated as present; a
                    // repeated key overwrites the earlier value.
                    pageId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    formatId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    timeInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    closeButtonTimeout = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Every key seen: plain constructor call.
        return if (mask0 == 0xfffffff0.toInt()) {
            SplashConfiguration(
                pageId = pageId,
                formatId = formatId,
                timeInterval = timeInterval,
                closeButtonTimeout = closeButtonTimeout
            )
        } else {
            // Kotlin's default-argument constructor takes the four values plus a bitmask and a
            // marker; each set bit makes that parameter use its default, e.g. only page_id present
            // gives 0xfffffffe, so the other three get defaults.
            val localConstructor: Constructor<SplashConfiguration> = this.constructorRef ?:
                SplashConfiguration::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                pageId, formatId, timeInterval, closeButtonTimeout,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SplashConfiguration?) {
        // This adapter rejects null values; nullSafe() is the way to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even when the value is null.
        writer.name("page_id")
        nullableIntAdapter.toJson(writer, value.pageId)
        writer.name("format_id")
        nullableIntAdapter.toJson(writer, value.formatId)
        writer.name("time_interval")
        nullableDoubleAdapter.toJson(writer, value.timeInterval)
        writer.name("close_button_timeout")
        nullableDoubleAdapter.toJson(writer, value.closeButtonTimeout)
        writer.endObject()
    }

    /**
     * Capacity 41 fits the fixed text exactly.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SplashConfiguration")
        append(')')
    }
}
