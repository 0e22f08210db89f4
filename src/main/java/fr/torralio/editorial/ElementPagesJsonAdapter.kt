/*
 * Moshi adapter for ElementPages. fromJson walks the object's names, matches each against a
 * prebuilt options table, decodes matching values as strings and ignores the rest, then requires
 * that both fields were seen. toJson writes the two fields in a fixed order.
 */
package fr.torralio.editorial

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

internal class ElementPagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ElementPages>() {
    /**
     * The index order here sets the branches in fromJson: 0 is id and 1 is content_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * A capacity of 34 fits "GeneratedJsonAdapter(ElementPages)" exactly: 21 + 12 + 1 characters.
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ElementPages").append(')') }

    override fun fromJson(reader: JsonReader): ElementPages {
        var id: String? = null
        var contentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull instead of counting as absent; if a
                // key repeats, its last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
                        "content_type", reader)
            }
        }
        reader.endObject()
        // Keys that never appeared throw missingProperty only after the whole object has been
        // consumed.
        return ElementPages(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            contentType = contentType ?: throw Util.missingProperty("contentType", "content_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ElementPages?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("content_type")
        stringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }
}
