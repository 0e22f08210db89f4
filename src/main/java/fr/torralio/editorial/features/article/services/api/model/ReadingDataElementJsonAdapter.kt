/*
 * Converts a ReadingDataElement to and from a JSON object with "type" and "value" keys through
 * Moshi. fromJson reads keys in any order, clearing one bit of a mask for each key it sees. If
 * both keys were seen it uses the plain constructor; otherwise it uses Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef, and passes the mask so that
 * missing fields take their defaults. toJson always writes both keys.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter as JsonWriter3
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Json adapter class
 *
 */
class ReadingDataElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadingDataElement>() {

    /**
     * Volatile so that a constructor cached by one thread is seen by others; threads racing on the
     * first lookup may each resolve it once.
     */
    @Volatile
    private var constructorRef: Constructor<ReadingDataElement>? = null

    private val options: JsonReader2.Options =
        JsonReader2.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "value"
    )

    override fun fromJson(reader: JsonReader2): ReadingDataElement {
        reader.beginObject()
        var type: String? = null
        var value: Int? = null
        // Every bit starts set, meaning "use default". With only "type" present, -1 and 1.inv()
        // gives 0xFFFFFFFE; bit 1 stays set, so value takes its default.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there,
            // whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    value = integerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 are both cleared, so both keys appeared, even if their
        // JSON values were null.
        return if (mask == 0xFFFFFFFC.toInt()) {
            ReadingDataElement(
                type = type,
                value = value
            )
        } else {
            val constructorToUse = constructorRef ?: ReadingDataElement::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot of the synthetic
            // constructor.
            constructorToUse.newInstance(type, value, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter3, value: ReadingDataElement?) {
        // Null values are rejected here; nullSafe() handles them before this method is called.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        integerAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReadingDataElement").append(')')
    }
}
