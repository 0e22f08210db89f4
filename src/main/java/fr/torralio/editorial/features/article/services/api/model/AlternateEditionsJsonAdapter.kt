/*
 * Converts AlternateEditions to and from a JSON object whose fr and en members each hold a
 * string-keyed map. fromJson reads both members through one shared map adapter and records which
 * ones appeared in a two-bit mask. It builds the object directly when both appeared, otherwise
 * through the default-argument constructor. toJson writes fr and then en.
 */
package fr.torralio.editorial.features.article.services.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AlternateEditionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlternateEditions>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fr", "en")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java, Any::class.java
            ),
            emptySet(),
            "fr"
        )

    @Volatile
    private var constructorRef: Constructor<AlternateEditions>? = null

    override fun fromJson(reader: JsonReader): AlternateEditions {
        var frEditions: Map<String, Any>?
        var enEditions: Map<String, Any>?
        var mask: Int
        reader.beginObject()
        frEditions = null
        enEditions = null
        // Bit 0 stands for fr and bit 1 for en. When both are present, both bits clear and -1
        // becomes -4. When only fr is present, the mask ends at -2 and parsing takes the
        // reflective path.
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    frEditions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on as given rather than treated as a default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    enEditions = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -4) {
            return AlternateEditions(frEditions, enEditions)
        }
        // Looked up once and cached in constructorRef. The mask marks which parameters take their
        // default, which for both maps is null.
        val cursor = constructorRef ?: AlternateEditions::class.java.getDeclaredConstructor(
            Map::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return cursor.newInstance(frEditions, enEditions, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AlternateEditions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fr")
        nullableMapOfStringAnyAdapter.toJson(writer, value.fr)
        writer.name("en")
        nullableMapOfStringAnyAdapter.toJson(writer, value.en)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AlternateEditions)"
    }
}
