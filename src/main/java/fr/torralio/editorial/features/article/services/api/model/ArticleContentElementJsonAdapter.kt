/*
 * Moshi adapter that converts ArticleContentElement to and from a JSON object. fromJson accepts
 * keys in any order and hands each value to a per-type adapter taken from the Moshi instance. A
 * bit mask records which of the four parameters were seen and decides between the plain
 * constructor and the defaults constructor, while toJson writes the four fields back under their
 * JSON names.
 */
package fr.torralio.editorial.features.article.services.api.model

import androidx.compose.runtime.internal.StabilityInferred

import java.lang.reflect.Constructor
import java.util.Date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ArticleContentElementJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleContentElement>() {

    /**
     * The index of each name here is the case number that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "publication_date", "is_premium", "url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), "publicationDate"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isPremium"
    )

    /**
     * The defaults constructor is looked up on first need and cached; Volatile makes the stored
     * value visible to other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleContentElement>? = null

    override fun toString(): String {
        return StringBuilder(43).apply {
            append("GeneratedJsonAdapter(").append("ArticleContentElement")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ArticleContentElement {
        var id: String? = null

        var publicationDate: Date? = null

        var isPremium: Boolean? = false

        var url: String? = null
        // Starts with all bits set; reading a key clears its bit (id 0x1, publication_date 0x2,
        // is_premium 0x4, url 0x8), so a bit still set marks a parameter that must take its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed as null rather than treated as missing.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    publicationDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A null result is turned into an exception, because isPremium cannot hold
                    // null.
                    isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPremium", "is_premium", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Example: with only id and url present, -1 loses 0x1 and 0x8 and becomes 0xfffffff6, so
        // the defaults path runs with publicationDate null and isPremium false.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ArticleContentElement(
                id = id,
                publicationDate = publicationDate,
                isPremium = isPremium!!,
                url = url
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ArticleContentElement> = this.constructorRef ?:
                    ArticleContentElement::class.java.getDeclaredConstructor(
                        String::class.java, Date::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their declared
            // defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                id,
                publicationDate,
                isPremium,
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ArticleContentElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("publication_date")
        dateAdapter.toJson(writer, value.publicationDate)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
