/*
 * Reads and writes ReadingData as a JSON object with the members anchor and value. fromJson walks
 * the members once and uses a bit mask to record whether anchor was seen. It then calls either the
 * plain constructor or the Kotlin default-argument constructor, so a missing anchor takes its
 * declared default. value is required, and a missing or explicit null value throws.
 */
package fr.torralio.editorial.features.article.services

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ReadingDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReadingData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("anchor", "value")

    private val stringNullableAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "anchor")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<ReadingData>? = null

    override fun fromJson(reader: JsonReader): ReadingData {
        var valueResult: Int? = null
        var anchor: String?
        var value: Int
        var mask: Int
        var cursor: Constructor<ReadingData>?
        reader.beginObject()
        anchor = null
        // All bits set means no parameter has been supplied yet. Reading anchor clears bit 0, so
        // {"anchor":"a","value":3} ends with mask -2.
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    anchor = stringNullableAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    valueResult = intAdapter.fromJson(reader)
                    if (valueResult == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }

                -1 -> {
                    // Members other than anchor and value are skipped, so extra fields in the
                    // input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            value = valueResult ?: throw Util.missingProperty("value__", "value", reader)
            return ReadingData(anchor, value)
        }
        cursor = constructorRef ?: ReadingData::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Reached only when anchor was absent. Bit 0 is still set, which tells the constructor to
        // use anchor's default, and the trailing null fills the marker parameter.
        return cursor.newInstance(
            anchor, valueResult ?: throw Util.missingProperty("value__", "value", reader), mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadingData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anchor")
        stringNullableAdapter.toJson(writer, value.anchor)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadingData)"
    }
}
