package fr.torralio.user.favorite

import unnamed.AdapterLookup
import unnamed.HW
import unnamed.ME0
import unnamed.X80
import unnamed.gX
import unnamed.wV

class FavoriteResponseJsonAdapter(moshi: X80) : wV<FavoriteResponse>() {
    private val options: HW.b =
            HW.b.a("articles")

    private val articlesAdapter: wV<List<Favorite>?> = AdapterLookup.adapter(
            moshi, ME0.d(List::class.java, Favorite::class.java),
            "articles", "adapter(...)")

    override fun toJson(writer: gX, value: FavoriteResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.b()
        writer.f("articles")
        articlesAdapter.toJson(writer, value.articles)
        writer.e()
    }

    /**
     * A missing "articles" key leaves articles null; an unknown key is skipped together with its
     * value.
     */
    override fun fromJson(reader: HW): FavoriteResponse {
        reader.b()

    var articles: List<Favorite>? = null

        while (reader.e()) {
            when (reader.v(options)) {
                0 -> {
                    // A later duplicate "articles" key replaces the earlier list.
                    articles = articlesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.C()
                    reader.D()
                }
            }
        }
        reader.d()
        return FavoriteResponse(
				articles = articles)
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteResponse)"
}
