package unnamed

import fr.torralio.editorial.features.article.services.api.model.EditorialContentElement
import fr.torralio.editorial.features.article.services.api.model.EditorialContentFavorites
import fr.torralio.editorial.features.article.services.api.model.EditorialContentSharing
import fr.torralio.editorial.features.article.services.api.model.EditorialContentTextToSpeechContent

/**
 * What the reading history keeps of an article's content: its element, favourite, analytics,
 * sharing and text-to-speech data.
 */
data class ReadingHistoryItemContent(
    val element: EditorialContentElement?,
    val favorites: EditorialContentFavorites?,
    val analyticsData: Map<String, Any>?,
    val share: EditorialContentSharing?,
    val textToSpeechContent: EditorialContentTextToSpeechContent?,
)
