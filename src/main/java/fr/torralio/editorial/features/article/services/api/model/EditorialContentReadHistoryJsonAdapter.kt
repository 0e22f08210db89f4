/*
 * Converts EditorialContentReadHistory to and from a JSON object with a single id key. fromJson
 * records whether id appeared by clearing bit 0 of mask0. When id is missing, it uses the Kotlin
 * default-argument constructor, looked up once by reflection and cached in constructorRef. toJson
 * always writes the id name.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditorialContentReadHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditorialContentReadHistory>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<EditorialContentReadHistory>? = null

    override fun fromJson(reader: JsonReader): EditorialContentReadHistory? {
        reader.beginObject()
        var id: String? = null
        // A set bit marks a property absent from the JSON, so its default value is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unrecognised key and its whole value are skipped.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still counts as present and clears bit 0.
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means the id key was read; -1 means it never appeared.
        return if (mask0 == -2) {
            EditorialContentReadHistory(id)
        } else {
            val localConstructor = constructorRef
                ?: EditorialContentReadHistory::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // mask0 is -1 here, so the constructor replaces the null id with its declared default.
            localConstructor.newInstance(id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EditorialContentReadHistory?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(EditorialContentReadHistory)"
}
