/*
 * Converts a ReadingHistoryItem to and from JSON by reading the whole value as a map. When a key
 * is missing or null, fromJson substitutes a default for that field, so it always returns an item.
 * Content type, reading data and item content are delegated to Moshi adapters for those types.
 * readingDate goes through a per-instance SimpleDateFormat, which both fromJson and toJson use.
 */
package fr.torralio.editorial.features.article.adapter

import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.EditorialContentElement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ContentKind
import com.squareup.moshi.JsonReader
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import unnamed.ReadingHistoryItem
import unnamed.ReadingHistoryItemContent
import unnamed.ReadingHistoryItemJsonAdapterFactory
import unnamed.StreamFilterJsonHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

internal class ReadingHistoryItemJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<ReadingHistoryItem>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): ReadingHistoryItem {
        val jsonMap = jsonReader.readJsonValue() as? Map<String, Any>
        val contentKindAdapter = moshi.adapter<ContentKind>(ContentKind::class.java, Util.NO_ANNOTATIONS, null).nullSafe()
        val readingDataAdapter =
            moshi.adapter<ReadingData>(ReadingData::class.java, Util.NO_ANNOTATIONS, null).nullSafe()
        val readingHistoryItemContentAdapter =
            moshi.adapter<ReadingHistoryItemContent>(ReadingHistoryItemContent::class.java, Util.NO_ANNOTATIONS, null).nullSafe()

        // The defaults are an empty id, ARTICLE, the current time, ReadingData("", 0), and content
        // made of an empty EditorialContentElement with four null fields. For example, {"id":"a1"}
        // gives an item with id a1 and all other fields at these defaults.
        return ReadingHistoryItem(
            id = StreamFilterJsonHelper.getString("id", jsonMap) ?: "",
            contentType = contentKindAdapter.fromJsonValue(jsonMap?.get("elementContentType"))
                ?: ContentKind.ARTICLE,
            readingDate = StreamFilterJsonHelper.getString("readingDate", jsonMap)?.let { strDate ->
                dateFormat.parse(strDate)
            } ?: Date(),
            readingData = readingDataAdapter.fromJsonValue(jsonMap?.get("readingData"))
                ?: ReadingData(
                    "", 0
                ),
            content = readingHistoryItemContentAdapter.fromJsonValue(jsonMap?.get("readingHistoryItemContent"))
                ?: ReadingHistoryItemContent(
                    EditorialContentElement(), null, null, null, null
                ),
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ReadingHistoryItem?) {
        writer.beginObject()
        writer.name("id").value(value?.id)
        // The type is written as a one-element array, the same shape ElementContentTypeJsonAdapter
        // writes. A null value produces [null].
        writer.name("elementContentType")
        writer.beginArray()
        writer.value(value?.contentType?.value)
        writer.endArray()
        // The Z is a quoted literal, so dates are formatted and parsed in the formatter's default
        // time zone rather than UTC. Precision is limited to whole seconds.
        writer.name("readingDate").value(value?.let { dateFormat.format(it.readingDate) })
        moshi.adapter<ReadingData>(ReadingData::class.java, Util.NO_ANNOTATIONS, null).run {
            writer.name("readingData")
            nullSafe().toJson(writer, value?.readingData)
        }
        moshi.adapter<ReadingHistoryItemContent>(ReadingHistoryItemContent::class.java, Util.NO_ANNOTATIONS, null).run {
            writer.name("readingHistoryItemContent")
            nullSafe().toJson(writer, value?.content ?: null)
        }
        writer.endObject()
    }

    companion object {
        val FACTORY = ReadingHistoryItemJsonAdapterFactory()
    }

    /**
     * The same pattern is used for writing and parsing, so dates written here parse back to the
     * same second.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
}
