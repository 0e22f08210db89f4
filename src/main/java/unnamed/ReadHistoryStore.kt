/*
 * Keeps a thread-synchronized, in-memory history of read content, tied to a file in the app's
 * files directory named by moduleConfiguration.getCookies(). On construction it launches
 * ReloadHistoryJob, and a configuration observer switches files and reloads when that name
 * changes. Each loaded content replaces any entry with the same id and type, and entries older
 * than 30 days are dropped. It then launches a save and notifies listeners. Lookups read the same
 * collection under its lock.
 */
package unnamed

import android.content.Context
import android.icu.util.Calendar
import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import fr.torralio.editorial.features.article.services.api.model.ReadHistoryStatus
import java.io.File
import java.util.Collections
import java.util.Date
import javax.inject.Inject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ReadingHistoryItemContent as ReadingContent

class ReadHistoryStore @Inject constructor(
    val context: Context,
    val moduleConfiguration: WebViewSettings,
    val errorBuilder: Consentable,
    moshi: Moshi
) : ArticleContentHandler {

    /**
     * Background scope on which the reload and save jobs below are launched.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * This is a var because the observer in init replaces it when the configured name changes.
     */
    var file = File(context.filesDir, moduleConfiguration.getCookies())

    /**
     * Compound updates also lock on this collection, so remove, add and prune happen as one step.
     */
    val histories = Collections.synchronizedCollection(mutableListOf<ReadingHistoryItem>())

    val adapter = moshi.adapter<List<ReadingHistoryItem>>(
        Types.newParameterizedType(List::class.java, ReadingHistoryItem::class.java)
    )

    /**
     * Each listener gets a snapshot copy of the history after every recorded content.
     */
    val listeners = mutableListOf<(List<ReadingHistoryItem>) -> Unit>()

    init {
        scope.launch(block = ReloadHistoryJob(this, null))
        moduleConfiguration.addConfigurationObserver { _, _ ->
            if (file.name != moduleConfiguration.getCookies()) {
                file = File(context.filesDir, moduleConfiguration.getCookies())
                scope.launch(block = ReloadHistoryJob(this, null))
            }
        }
    }

    // Keeps only the entries read during the last 30 days.
    fun keepRecent(list: List<ReadingHistoryItem>): ArrayList<ReadingHistoryItem> {
        // The cutoff is the current time minus 30 days, and after() is strict, so an entry read
        // exactly at the cutoff is dropped.
        val keepDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }.time
        return list
            .filterTo(ArrayList()) { it.readingDate.after(keepDate) }
    }

    override fun onContentLoaded(
        contentType: ContentKind,
        readingData: ReadingData,
        editorialContent: EditorialContent
    ) {
        synchronized(histories) {
            val history = ReadingHistoryItem(
                // Content without a read-history id is not recorded.
                id = editorialContent.readHistory?.id ?: return,
                contentType = contentType,
                readingDate = Date(),
                readingData = readingData,
                content = ReadingContent(
                    element = editorialContent.element,
                    favorites = editorialContent.favorites,
                    analyticsData = editorialContent.analyticsData,
                    share = editorialContent.share,
                    textToSpeechContent = editorialContent.textToSpeechContent
                )
            )

            // Removing the earlier entry with the same id and type prevents duplicates, so a
            // re-read moves to the end with a fresh date.
            histories.removeAll { it.id == history.id && it.contentType == history.contentType }
            histories.add(history)
            // Pruning works on a copy and then refills the same collection, which keeps its
            // synchronized wrapper.
            val recentContent = keepRecent(histories.toList())
            histories.clear()
            histories.addAll(recentContent)

            // The save is launched and not awaited, so this method returns before any file I/O
            // finishes.
            scope.launch(Dispatchers.IO, block = SaveReadingHistoryJob(this, null))

            // Listeners run on the caller's thread while the histories lock is held.
            listeners.forEach { it(histories.toList()) }
        }
    }

    override fun createRenderer(id: String, contentType: ContentKind): ReadingHistoryItem? {
        // Returns the first entry that matches both id and content type, or null.
        return synchronized(histories) { histories.firstOrNull { it.id == id && it.contentType == contentType } }
    }

    override fun isSameContent(id: String, elementType: String?): Boolean {
        // This compares the stored element's type, not contentType, and a null elementType matches
        // entries whose element or type is null.
        return synchronized(histories) {
            histories
                .map { ReadHistoryStatus(it.id, it.content.element?.type) }
                .any { it.elementId == id && it.elementType == elementType }
        }
    }

}
