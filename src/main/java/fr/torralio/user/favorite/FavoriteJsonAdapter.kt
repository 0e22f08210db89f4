/*
 * Converts Favorite to and from a JSON object with keys id and type, handing each value to a
 * String adapter from the given Moshi. fromJson matches keys by their index in options and skips
 * unknown ones. It also tracks in a bit mask which defaulted parameters were seen, and that mask
 * picks between the plain constructor and a reflective default-argument constructor kept in
 * constructorCache.
 */
package fr.torralio.user.favorite

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class FavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<Favorite>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "type")

    /**
     * Filled on the first reflective lookup and volatile so other threads see it; concurrent first
     * calls may each look it up.
     */
    @Volatile
    private var constructorCache: Constructor<Favorite>? = null

    override fun toJson(writer: JsonWriter, value: Favorite?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Favorite {
        reader.beginObject()

    var id: String? = null
    var type: String? = null

    // All bits set means no defaulted parameter was seen yet; bit 1 stands for type.
    var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null id throws here, while a missing id throws only after the
                    // object ends.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","type":"b"} clears bit 1, so mask0 is -3 and the plain constructor
        // runs; {"id":"a"} leaves it at -1 and takes the other path, so type gets its default.
        if (mask0 == 0xfffffffd.toInt()) {
            return Favorite(
					id =
                            id ?: throw Util.missingProperty("id", "id",
                                    reader), type = type)
        } else {
            val localConstructor: Constructor<Favorite>? = this.constructorCache
            val constructor: Constructor<Favorite> =
                    localConstructor ?: Favorite::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorCache = it
            }
            return constructor.newInstance(id ?: throw Util.missingProperty("id", "id",
					reader), type, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(Favorite)"
}
