/*
 * Converts OfferedArticleGenerationResponse to and from a JSON object with one required "url"
 * string, delegating the string itself to an adapter obtained from the Moshi instance.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfferedArticleGenerationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferedArticleGenerationResponse>() {
    /**
     * Name table for selectName: index 0 is "url", and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "url")

    override fun fromJson(reader: JsonReader): OfferedArticleGenerationResponse {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for url throws through Util.unexpectedNull, while a
                // repeated url key keeps the last value read.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no url key appeared at all, url is still null here and Util.missingProperty throws.
        return OfferedArticleGenerationResponse(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OfferedArticleGenerationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Capacity 54 is the exact length of the result: 21 + 32 + 1 characters.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("OfferedArticleGenerationResponse").append(')')
    }
}
