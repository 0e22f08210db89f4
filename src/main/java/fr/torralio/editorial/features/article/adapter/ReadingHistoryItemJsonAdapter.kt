package fr.torralio.editorial.features.article.adapter

import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.EditorialContentElement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ContentKind
import unnamed.HW
import unnamed.MM
import unnamed.NC0
import unnamed.ReadingHistoryItem
import unnamed.ReadingHistoryItemContent
import unnamed.ReadingHistoryItemJsonAdapterFactory
import unnamed.StreamFilterJsonHelper
import unnamed.X80
import unnamed.gK0
import unnamed.gX
import unnamed.wV

internal class ReadingHistoryItemJsonAdapter(private val moshi: X80) :
    wV<ReadingHistoryItem>() {

    @MM
    override fun fromJson(jsonReader: HW): ReadingHistoryItem {
        val jsonMap = jsonReader.u() as? Map<String, Any>
        val contentKindAdapter = moshi.c<ContentKind>(ContentKind::class.java, gK0.a, null).nullSafe()
        val readingDataAdapter =
            moshi.c<ReadingData>(ReadingData::class.java, gK0.a, null).nullSafe()
        val readingHistoryItemContentAdapter =
            moshi.c<ReadingHistoryItemContent>(ReadingHistoryItemContent::class.java, gK0.a, null).nullSafe()

        // Every field has a fallback, so a malformed or partial entry never throws here; for
        // example a missing readingDate becomes the current time and a missing id becomes an empty
        // string.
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

    @NC0
    override fun toJson(writer: gX, value: ReadingHistoryItem?) {
        writer.b()
        writer.f("id").p(value?.id)
        writer.f("elementContentType")
        // The content type is wrapped in a one-element array, matching what
        // ElementContentTypeJsonAdapter expects when reading.
        writer.a()
        writer.p(value?.contentType?.value)
        writer.d()
        writer.f("readingDate").p(value?.let { dateFormat.format(it.readingDate) })
        moshi.c<ReadingData>(ReadingData::class.java, gK0.a, null).run {
            writer.f("readingData")
            nullSafe().toJson(writer, value?.readingData)
        }
        moshi.c<ReadingHistoryItemContent>(ReadingHistoryItemContent::class.java, gK0.a, null).run {
            writer.f("readingHistoryItemContent")
            nullSafe().toJson(writer, value?.content ?: null)
        }
        writer.e()
    }

    companion object {
        val FACTORY = ReadingHistoryItemJsonAdapterFactory()
    }

    /**
     * The trailing Z is a literal, so no time zone is parsed or written; dates use the device's
     * default zone on both sides. The instance is per adapter and SimpleDateFormat is not
     * thread-safe.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
}
