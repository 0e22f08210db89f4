package unnamed

import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.EditorialContent

/**
 * Interface class for handling article content.
 */
interface ArticleContentHandler {
    /**
     * Checks if the provided [position] and [snippet]
     * identify the same content as the one this [ArticleContentHandler] is handling.
     */
    fun isSameContent(
        position: String,
        snippet: String?,
    ): Boolean

    /**
     * Creates a [ReadingHistoryItem] for the given [position] and [contentKind].
     */
    fun createRenderer(
        position: String,
        contentKind: ContentKind,
    ): ReadingHistoryItem?

    /**
     * Called with the loaded [content] and its [readingData].
     */
    fun onContentLoaded(
        position: ContentKind,
        readingData: ReadingData,
        content: EditorialContent,
    )
}
