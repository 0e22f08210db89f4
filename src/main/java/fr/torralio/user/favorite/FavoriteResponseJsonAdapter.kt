/*
 * Converts FavoriteResponse to and from a JSON object with one articles key, handing the list to a
 * List<Favorite> adapter from the given Moshi, which uses whatever Favorite adapter Moshi
 * resolves.
 */
package fr.torralio.user.favorite

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class FavoriteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("articles")

    private val articlesAdapter: JsonAdapter<List<Favorite>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Favorite::class.java),
            emptySet(), "articles")

    override fun toJson(writer: JsonWriter, value: FavoriteResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("articles")
        articlesAdapter.toJson(writer, value.articles)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FavoriteResponse {
        reader.beginObject()

    // Stays null when the key is missing, so a body without articles still yields a response.
    var articles: List<Favorite>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated articles key overwrites the earlier value.
                    articles = articlesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Unknown keys are skipped along with their whole value, so extra fields never
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoriteResponse(
				articles = articles)
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteResponse)"
}
