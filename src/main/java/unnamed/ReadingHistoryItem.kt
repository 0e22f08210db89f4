package unnamed

import fr.torralio.editorial.features.article.services.ReadingData
import java.util.Date

/**
 * One article of the reading history: its id and kind, when it was last read, where the reader
 * stopped, and what is kept of its content to list and reopen it.
 */
data class ReadingHistoryItem(
    val id: String,
    val contentType: ContentKind,
    val readingDate: Date,
    val readingData: ReadingData,
    val content: ReadingHistoryItemContent,
)
