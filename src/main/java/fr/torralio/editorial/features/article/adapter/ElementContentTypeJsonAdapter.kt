/*
 * Moshi adapter methods that map ContentKind to and from a JSON array of its string value. Writing
 * a kind and reading it back gives the same kind only for ARTICLE and LIVE; any other kind reads
 * back as ARTICLE.
 */
package fr.torralio.editorial.features.article.adapter

import unnamed.ContentKind
import com.squareup.moshi.JsonReader
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.JsonWriter

// The content type is stored as an array; the first known value in it wins when reading.
internal class ElementContentTypeJsonAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader): ContentKind {
        val jsonValue = jsonReader.readJsonValue()
        // The fallback to ARTICLE covers a non-array value, an empty array, and an array whose
        // strings match neither value. For example, [unknown, LIVE.value] gives LIVE.
        return (jsonValue as? ArrayList<String>)?.run {
            firstNotNullOfOrNull {
                when (it) {
                    ContentKind.ARTICLE.value -> ContentKind.ARTICLE
                    ContentKind.LIVE.value -> ContentKind.LIVE
                    else -> null
                }
            }
        } ?: ContentKind.ARTICLE
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: ContentKind) {
        writer.beginArray()
        writer.value(value.value)
        writer.endArray()
    }
}
