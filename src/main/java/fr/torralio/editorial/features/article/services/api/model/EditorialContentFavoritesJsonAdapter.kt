/*
 * Reads and writes EditorialContentFavorites as a JSON object with an id string and a status_list
 * array. Each array item is decoded by the adapter Moshi resolves for
 * EditorialContentFavoritesElement. fromJson records present keys in a bitmask and then chooses
 * between the plain constructor and a cached reflected defaults constructor. toJson writes both
 * keys.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EditorialContentFavoritesJsonAdapter(moshi: Moshi) : JsonAdapter<EditorialContentFavorites>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val statusListAdapter: JsonAdapter<List<EditorialContentFavoritesElement>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EditorialContentFavoritesElement::class.java),
            emptySet(),
            "statusList"
        )

    @Volatile
    private var cachedConstructor: Constructor<EditorialContentFavorites>? = null

    override fun fromJson(reader: JsonReader): EditorialContentFavorites {
        reader.beginObject()
        // Starts all-ones; clearing 0x1 marks id as read and clearing 0x2 marks status_list as
        // read, whatever value either decoded to.
        var bitMask = -1
        var id: String? = null
        var statusList: List<EditorialContentFavoritesElement>? = null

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
                    statusList = statusListAdapter.fromJson(reader)
                    bitMask = bitMask and 0x02.inv()
                }

            }
        }
        reader.endObject()

        // When both bits are cleared the mask is -4 and the values go straight to the primary
        // constructor. If status_list is missing, only bit 0x1 is cleared and the mask is -2, so
        // the defaults constructor uses null for statusList.
        return when (bitMask) {
            -4 -> EditorialContentFavorites(
                id,
                statusList
            )
            else -> (cachedConstructor
                ?: EditorialContentFavorites::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }).newInstance(
                id,
                statusList,
                bitMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EditorialContentFavorites?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Unknown keys are dropped on read, so writing back a decoded value emits only these two
        // names, in this order.
        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status_list")
        statusListAdapter.toJson(writer, value.statusList)
        writer.endObject()
    }

    override fun toString() = buildString(47) { append("GeneratedJsonAdapter(EditorialContentFavorites)") }
}
