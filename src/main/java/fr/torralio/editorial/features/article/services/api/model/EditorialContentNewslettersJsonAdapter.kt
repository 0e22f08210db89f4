/*
 * Converts EditorialContentNewsletters to and from a JSON object with a single status_ids key.
 * fromJson reads the list when the key is present and records its presence by clearing bit 0 of
 * mask0. When the key is absent, the Kotlin default-argument constructor supplies the default; it
 * is found by reflection once and then cached. toJson writes the key for every non-null value.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EditorialContentNewslettersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditorialContentNewsletters>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("status_ids")

    private val statusIdsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "statusIds"
        )

    @Volatile
    private var constructorRef: Constructor<EditorialContentNewsletters>? = null

    override fun fromJson(reader: JsonReader): EditorialContentNewsletters? {
        reader.beginObject()
        var statusIds: List<String>? = null
        // A set bit marks a property absent from the JSON, so its default value is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Any other key is skipped together with its whole value.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still clears the bit, so the property ends up null instead
                    // of taking its default.
                    statusIds = statusIdsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so status_ids was read; an absent key leaves -1 and takes
        // the reflective path.
        return if (mask0 == -2) {
            EditorialContentNewsletters(statusIds)
        } else {
            val localConstructor = constructorRef
                ?: EditorialContentNewsletters::class.java.getDeclaredConstructor(
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // With mask0 at -1, bit 0 tells the constructor to ignore the passed statusIds and use
            // the declared default null.
            localConstructor.newInstance(statusIds, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EditorialContentNewsletters?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status_ids")
        statusIdsAdapter.toJson(writer, value_.statusIds)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(EditorialContentNewsletters)"
}
