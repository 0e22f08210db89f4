package fr.torralio.editorial.features.article.adapter

import fr.torralio.editorial.features.article.services.api.model.EditorialContentElement
import fr.torralio.editorial.features.article.services.api.model.EditorialContentFavorites
import fr.torralio.editorial.features.article.services.api.model.EditorialContentSharing
import fr.torralio.editorial.features.article.services.api.model.EditorialContentTextToSpeechContent
import com.squareup.moshi.JsonReader as HW
import com.squareup.moshi.Types as ME0
import com.squareup.moshi.FromJson as MM
import com.squareup.moshi.ToJson as NC0
import unnamed.ReadingHistoryAdapterFactory
import unnamed.ReadingHistoryItemContent
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.Moshi as X80
import com.squareup.moshi.internal.Util as gK0
import com.squareup.moshi.JsonWriter as gX
import com.squareup.moshi.JsonAdapter as wV

internal class ReadingHistoryItemContentJsonAdapter(
    private val moshi: X80,
) : wV<ReadingHistoryItemContent>() {

    @MM
    override fun fromJson(jsonReader: HW): ReadingHistoryItemContent? {
        // The whole value is read as a loose map so that missing keys simply become null fields.
        val jsonMap = jsonReader.readJsonValue() as? Map<String, Any>
        val contentAdapter =
            moshi.adapter<EditorialContentElement>(EditorialContentElement::class.java, gK0.NO_ANNOTATIONS, null).nullSafe()
        val favoriteAdapter =
            moshi.adapter<EditorialContentFavorites>(EditorialContentFavorites::class.java, gK0.NO_ANNOTATIONS, null).nullSafe()
        val shareAdapter =
            moshi.adapter<EditorialContentSharing>(
                EditorialContentSharing::class.java, gK0.NO_ANNOTATIONS, null
            ).nullSafe()
        val textToSpeechAdapter = moshi.adapter<EditorialContentTextToSpeechContent>(
            EditorialContentTextToSpeechContent::class.java, gK0.NO_ANNOTATIONS, null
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
        writer.beginObject()
        writer.name("editorialContentElement")
        moshi.adapter<EditorialContentElement>(EditorialContentElement::class.java, gK0.NO_ANNOTATIONS, null)
            .nullSafe().toJson(writer, value?.element)
        writer.name("favorites")
        moshi.adapter<EditorialContentFavorites>(EditorialContentFavorites::class.java, gK0.NO_ANNOTATIONS, null)
            .nullSafe().toJson(writer, value?.favorites)
        writer.name("analyticsData")
        // The analytics map is written with a generic Map<String, Any> adapter and read back
        // through StreamFilterJsonHelper.getMap, so nested values keep only plain JSON types.
        moshi.adapter<Map<String, Any>>(
            ME0.newParameterizedType(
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
        writer.name("textToSpeechContent")
        moshi.adapter<EditorialContentTextToSpeechContent>(EditorialContentTextToSpeechContent::class.java, gK0.NO_ANNOTATIONS, null)
            .nullSafe().toJson(writer, value?.textToSpeechContent)
        writer.name("share")
        moshi.adapter<EditorialContentSharing>(EditorialContentSharing::class.java, gK0.NO_ANNOTATIONS, null).nullSafe()
            .toJson(writer, value?.share)
        writer.endObject()
    }

    companion object {
        val FACTORY = ReadingHistoryAdapterFactory()
    }
}
