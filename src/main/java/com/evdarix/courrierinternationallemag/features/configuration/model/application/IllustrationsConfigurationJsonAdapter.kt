/*
 * Converts JSON to and from IllustrationsConfiguration using the same scheme as the favorites
 * adapter, reduced to one key. A one-bit mask picks the plain constructor when
 * fullscreen_max_scale was read, and otherwise the cached defaults constructor.
 */
package com.evdarix.courrierinternationallemag.features.configuration.model.application

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class IllustrationsConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IllustrationsConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fullscreen_max_scale")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "fullscreenMaxScale")

    @Volatile
    private var constructorRef: Constructor<IllustrationsConfiguration>? = null

    /**
     * A capacity of 48 is 21 prefix characters, 26 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("IllustrationsConfiguration").append(')') }

    override fun fromJson(reader: JsonReader): IllustrationsConfiguration {
        var fullscreenMaxScale: Float? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fullscreenMaxScale = this.nullableFloatAdapter.fromJson(reader)
                    // Assigning the cleared value directly works the same as clearing bit 0, since
                    // only that bit is tracked; a JSON null still counts as present.
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            return IllustrationsConfiguration(fullscreenMaxScale)
        }
        // Property was absent: use the synthetic constructor that applies its default
        val constructorRef: Constructor<IllustrationsConfiguration> = this.constructorRef
            ?: IllustrationsConfiguration::class.java.getDeclaredConstructor(
                Float::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
        // This is reached only when the key is absent: the mask stays -1, so bit 0 tells the
        // constructor to apply the default, and null fills the marker slot.
        return constructorRef.newInstance(fullscreenMaxScale, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: IllustrationsConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is always written, and a null scale is kept or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("fullscreen_max_scale")
        this.nullableFloatAdapter.toJson(writer, value_.fullscreenMaxScale)
        writer.endObject()
    }
}
