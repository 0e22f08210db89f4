/*
 * Converts ArticleReadHistory to and from a JSON object with keys id and status_ids. It tracks
 * which keys were seen in a bitmask: bit 0 for id, bit 1 for status_ids. When both keys appear it
 * calls the constructor directly. Otherwise it reflectively calls the cached defaults constructor
 * so that missing properties take their declared defaults.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ArticleReadHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleReadHistory>() {

    /**
     * Index 0 and index 1 correspond to mask bits 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status_ids")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val statusIdsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "statusIds")

    @Volatile
    private var constructorRef: Constructor<ArticleReadHistory>? = null

    override fun fromJson(reader: JsonReader): ArticleReadHistory? {
        var id: String? = null
        var statusIds: List<String>? = null
        // Example: JSON holding only "id" leaves mask0 = -1 and ~1 = -2, so bit 1 stays set and
        // statusIds takes its default.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    statusIds = statusIdsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, which mask0 reaches only when both keys were read.
        return if (mask0 == -4) {
            ArticleReadHistory(id, statusIds)
        } else {
            // MutableList::class.java is java.util.List on the JVM, the same erased type as the
            // Kotlin List parameter, so the lookup matches the constructor.
            val constructor = constructorRef ?: ArticleReadHistory::class.java.getDeclaredConstructor(String::class.java, MutableList::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
            constructor.newInstance(id, statusIds, mask0, null)
        }
    }

    /**
     * Always writes both names, handing a null property to its delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value: ArticleReadHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("status_ids")
        statusIdsAdapter.toJson(writer, value.statusIds)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 = 21 prefix characters + 18 for ArticleReadHistory + 1 closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ArticleReadHistory").append(')')
        }
    }
}
