package fr.torralio.user.favorite

import com.squareup.moshi.JsonReader as HW
import com.squareup.moshi.Types as ME0
import com.squareup.moshi.Moshi as X80
import com.squareup.moshi.JsonWriter as gX
import com.squareup.moshi.JsonAdapter as wV

class FavoriteResponseJsonAdapter(moshi: X80) : wV<FavoriteResponse>() {
    private val options: HW.Options =
            HW.Options.of("articles")

    private val articlesAdapter: wV<List<Favorite>?> = moshi.adapter(
            ME0.newParameterizedType(List::class.java, Favorite::class.java),
            emptySet(), "articles")

    override fun toJson(writer: gX, value: FavoriteResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("articles")
        articlesAdapter.toJson(writer, value.articles)
        writer.endObject()
    }

    /**
     * A missing "articles" key leaves articles null; an unknown key is skipped together with its
     * value.
     */
    override fun fromJson(reader: HW): FavoriteResponse {
        reader.beginObject()

    var articles: List<Favorite>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate "articles" key replaces the earlier list.
                    articles = articlesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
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
