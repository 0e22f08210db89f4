package fr.torralio.editorial.features.article.adapter

import fr.torralio.editorial.features.article.services.api.model.EditorialContentElement
import fr.torralio.editorial.features.article.services.api.model.EditorialContentFavorites
import fr.torralio.editorial.features.article.services.api.model.EditorialContentSharing
import fr.torralio.editorial.features.article.services.api.model.EditorialContentTextToSpeechContent
import unnamed.HW
import unnamed.ME0
import unnamed.MM
import unnamed.NC0
import unnamed.ReadingHistoryAdapterFactory
import unnamed.ReadingHistoryItemContent
import unnamed.StreamFilterJsonHelper
import unnamed.X80
import unnamed.gK0
import unnamed.gX
import unnamed.wV

internal class ReadingHistoryItemContentJsonAdapter(
    private val moshi: X80,
) : wV<ReadingHistoryItemContent>() {

    @MM
    override fun fromJson(jsonReader: HW): ReadingHistoryItemContent? {
        // The whole value is read as a loose map so that missing keys simply become null fields.
        val jsonMap = jsonReader.u() as? Map<String, Any>
        val contentAdapter =
            moshi.c<EditorialContentElement>(EditorialContentElement::class.java, gK0.a, null).nullSafe()
        val favoriteAdapter =
            moshi.c<EditorialContentFavorites>(EditorialContentFavorites::class.java, gK0.a, null).nullSafe()
        val shareAdapter =
            moshi.c<EditorialContentSharing>(
                EditorialContentSharing::class.java, gK0.a, null
            ).nullSafe()
        val textToSpeechAdapter = moshi.c<EditorialContentTextToSpeechContent>(
            EditorialContentTextToSpeechContent::class.java, gK0.a, null
        ).nullSafe()

        // A missing or non-object input still yields an item, with every field null, instead of
        // failing.
        return ReadingHistoryItemContent(
            element = contentAdapter.fromJsonValue(jsonMap?.get("editorialContentElement")),
            favorites = favoriteAdapter.fromJsonValue(jsonMap?.get("favorites")),
            analyticsData = StreamFilterJsonHelper.getMap("analyticsData", jsonMap),
            share = shareAdapter.fromJsonValue(jsonMap?.get("share")),
            textToSpeechContent = textToSpeechAdapter.fromJsonValue(jsonMap?.get("textToSpeechContent")),
        )
    }

    @NC0
    override fun toJson(writer: gX, value: ReadingHistoryItemContent?) {
        // Keys are written under the same names fromJson looks up, so the two must change
        // together.
        writer.b()
        writer.f("editorialContentElement")
        moshi.c<EditorialContentElement>(EditorialContentElement::class.java, gK0.a, null)
            .nullSafe().toJson(writer, value?.element)
        writer.f("favorites")
        moshi.c<EditorialContentFavorites>(EditorialContentFavorites::class.java, gK0.a, null)
            .nullSafe().toJson(writer, value?.favorites)
        writer.f("analyticsData")
        // The analytics map is written with a generic Map<String, Any> adapter and read back
        // through StreamFilterJsonHelper.getMap, so nested values keep only plain JSON types.
        moshi.c<Map<String, Any>>(
            ME0.d(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            null
        )
            .nullSafe().toJson(writer, value?.analyticsData)
        // Key order here differs from fromJson, which is harmless because reading goes by name,
        // not position.
        writer.f("textToSpeechContent")
        moshi.c<EditorialContentTextToSpeechContent>(EditorialContentTextToSpeechContent::class.java, gK0.a, null)
            .nullSafe().toJson(writer, value?.textToSpeechContent)
        writer.f("share")
        moshi.c<EditorialContentSharing>(EditorialContentSharing::class.java, gK0.a, null).nullSafe()
            .toJson(writer, value?.share)
        writer.e()
    }

    companion object {
        val FACTORY = ReadingHistoryAdapterFactory()
    }
}
