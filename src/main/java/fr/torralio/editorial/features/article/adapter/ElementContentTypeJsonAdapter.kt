package fr.torralio.editorial.features.article.adapter

import unnamed.ContentKind
import com.squareup.moshi.JsonReader as HW
import com.squareup.moshi.FromJson as MM
import com.squareup.moshi.ToJson as NC0
import com.squareup.moshi.JsonWriter as gX

// The content type is stored as an array; the first known value in it wins when reading.
internal class ElementContentTypeJsonAdapter {

    @MM
    fun fromJson(jsonReader: HW): ContentKind {
        val jsonValue = jsonReader.readJsonValue()
        // Anything other than an array of strings, and an array with no known value, both fall
        // back to ARTICLE.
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

    @NC0
    fun toJson(writer: gX, value: ContentKind) {
        // Always written as a one-element array so fromJson reads it back.
        writer.beginArray()
        writer.value(value.value)
        writer.endArray()
    }
}
