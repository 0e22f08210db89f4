/*
 * Converts FavoritesIds to and from JSON with Moshi, and one shared list-of-strings adapter reads
 * and writes both fields. fromJson matches each key by its index in options, so the order of
 * options must match the branches of the when. toJson always writes both keys in a fixed order,
 * articles first.
 */
package fr.torralio.user.favorite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FavoritesIdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoritesIds>() {
    /**
     * Index 0 is articles and index 1 is favorites_ids; selectName returns these positions, or -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articles", "favorites_ids")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "articles")

    override fun fromJson(reader: JsonReader): FavoritesIds {
        var articles: List<String>? = null
        var favoritesIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key missing from the input leaves its field null, and a repeated key keeps the
                // last value read.
                0 -> articles = listOfStringAdapter.fromJson(reader)
                1 -> favoritesIds = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoritesIds(
            articles = articles,
            favoritesIds = favoritesIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoritesIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        listOfStringAdapter.toJson(writer, value_.articles)
        writer.name("favorites_ids")
        listOfStringAdapter.toJson(writer, value_.favoritesIds)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of the result: 21 characters for the prefix, 12 for
     * the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FavoritesIds").append(')')
    }
}
