/*
 * Reads a JSON object into a ReadingHistoryItemContent by taking the whole value as a map and
 * handing each known key to the Moshi adapter for that field's type. It writes the fields back
 * under the same key names. Both directions look up adapters from the injected Moshi on every
 * call, so that Moshi must be able to build adapters for each model type used here. Keys are
 * matched by name, so the order in which toJson writes them does not matter to fromJson.
 */
package fr.torralio.editorial.features.article.adapter

import fr.torralio.editorial.features.article.services.api.model.EditorialContentElement
import fr.torralio.editorial.features.article.services.api.model.EditorialContentFavorites
import fr.torralio.editorial.features.article.services.api.model.EditorialContentSharing
import fr.torralio.editorial.features.article.services.api.model.EditorialContentTextToSpeechContent
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import unnamed.ReadingHistoryAdapterFactory
import unnamed.ReadingHistoryItemContent
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

internal class ReadingHistoryItemContentJsonAdapter(
    private val moshi: Moshi,
) : JsonAdapter<ReadingHistoryItemContent>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): ReadingHistoryItemContent? {
        // A value that is not a JSON object leaves jsonMap null, so every lookup below gets null.
        // This method still returns a ReadingHistoryItemContent in that case and never returns
        // null itself.
        val jsonMap = jsonReader.readJsonValue() as? Map<String, Any>
        // nullSafe makes a missing key or a JSON null yield null without reaching the underlying
        // adapter. The same applies to the three adapters below.
        val contentAdapter =
            moshi.adapter<EditorialContentElement>(EditorialContentElement::class.java, Util.NO_ANNOTATIONS, null).nullSafe()
        val favoriteAdapter =
            moshi.adapter<EditorialContentFavorites>(EditorialContentFavorites::class.java, Util.NO_ANNOTATIONS, null).nullSafe()
        val shareAdapter =
            moshi.adapter<EditorialContentSharing>(
                EditorialContentSharing::class.java, Util.NO_ANNOTATIONS, null
            ).nullSafe()
        val textToSpeechAdapter = moshi.adapter<EditorialContentTextToSpeechContent>(
            EditorialContentTextToSpeechContent::class.java, Util.NO_ANNOTATIONS, null
        ).nullSafe()

        return ReadingHistoryItemContent(
            element = contentAdapter.fromJsonValue(jsonMap?.get("editorialContentElement")),
            favorites = favoriteAdapter.fromJsonValue(jsonMap?.get("favorites")),
            analyticsData = StreamFilterJsonHelper.getMap("analyticsData", jsonMap),
            share = shareAdapter.fromJsonValue(jsonMap?.get("share")),
            textToSpeechContent = textToSpeechAdapter.fromJsonValue(jsonMap?.get("textToSpeechContent")),
        )
    }

    /**
     * A null value still writes an object containing all five names. Each name is followed by a
     * null, which the writer may drop depending on its serializeNulls setting.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: ReadingHistoryItemContent?) {
        writer.beginObject()
        writer.name("editorialContentElement")
        moshi.adapter<EditorialContentElement>(EditorialContentElement::class.java, Util.NO_ANNOTATIONS, null)
            .nullSafe().toJson(writer, value?.element)
        writer.name("favorites")
        moshi.adapter<EditorialContentFavorites>(EditorialContentFavorites::class.java, Util.NO_ANNOTATIONS, null)
            .nullSafe().toJson(writer, value?.favorites)
        writer.name("analyticsData")
        // Map<String, Any> is built as a parameterized type so that Moshi picks its map adapter.
        // The empty set means no qualifier annotations, the same as Util.NO_ANNOTATIONS.
        moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            null
        )
            .nullSafe().toJson(writer, value?.analyticsData)
        writer.name("textToSpeechContent")
        moshi.adapter<EditorialContentTextToSpeechContent>(EditorialContentTextToSpeechContent::class.java, Util.NO_ANNOTATIONS, null)
            .nullSafe().toJson(writer, value?.textToSpeechContent)
        writer.name("share")
        moshi.adapter<EditorialContentSharing>(EditorialContentSharing::class.java, Util.NO_ANNOTATIONS, null).nullSafe()
            .toJson(writer, value?.share)
        writer.endObject()
    }

    companion object {
        val FACTORY = ReadingHistoryAdapterFactory()
    }
}
