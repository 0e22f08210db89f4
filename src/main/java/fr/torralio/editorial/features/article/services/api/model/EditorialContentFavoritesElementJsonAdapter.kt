/*
 * Reads and writes an EditorialContentFavoritesElement as a JSON object with two string keys.
 * fromJson decodes id and type with one shared String adapter, skips any other key and tracks
 * which of the two appeared in a bitmask. It then picks the plain constructor when both were
 * present, or otherwise a reflected defaults constructor that is cached after its first lookup.
 * toJson writes both keys in the same order.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditorialContentFavoritesElementJsonAdapter(moshi: Moshi) : JsonAdapter<EditorialContentFavoritesElement>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var cachedConstructor: Constructor<EditorialContentFavoritesElement>? = null

    override fun fromJson(reader: JsonReader): EditorialContentFavoritesElement {
        reader.beginObject()
        // Bit 0x1 tracks id and bit 0x2 tracks type; a bit left set after the loop marks an absent
        // key, whose default is then applied.
        var bitMask = -1
        var id: String? = null
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x01.inv()
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x02.inv()
                }

            }
        }
        reader.endObject()

        // -4 means both low bits were cleared, so every value came from the JSON. With only id
        // present the mask is -2, and the defaults constructor receives -2 and uses the default
        // null for type.
        return if (bitMask == -4) {
            EditorialContentFavoritesElement(
                id,
                type
            )
        } else {
            (cachedConstructor
                ?: EditorialContentFavoritesElement::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it })
                .newInstance(
                    id,
                    type,
                    bitMask,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: EditorialContentFavoritesElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(54) { append("GeneratedJsonAdapter(EditorialContentFavoritesElement)") }
    }

}
