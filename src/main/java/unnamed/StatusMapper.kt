/*
 * Builds the plain map lists an article page reads, plus the per-page answer keys; favourites are
 * delegated to SyncJsonMapper, and read statuses are computed here.
 */
package unnamed

import fr.torralio.editorial.features.article.services.api.model.ReadHistoryStatus
import fr.torralio.user.favorite.Favorite

/**
 * The statuses an article page asks for, as the lists it reads: each favourite, and each element
 * it lists as read or not, as {id, type, status}.
 */
object StatusMapper {
    fun toFavoriteStatus(favorites: List<Favorite>, favoritesService: FavoritesService): List<Map<String, Any?>> =
        SyncJsonMapper.favoritesToList(favorites, favoritesService)

    fun toItemStatus(items: List<ReadHistoryStatus>, readingHistoryService: ArticleContentHandler): List<Map<String, Any?>> =
        items.map { item ->
            val read = item.elementId?.let { readingHistoryService.isSameContent(it, item.elementType) } == true
            mapOf("id" to item.elementId, "type" to item.elementType, "status" to read)
        }
}

/**
 * The key a screen opened for a page's request answers under: [requestKey], then the page's
 * element and content ids when known, so that each page gets its own answers.
 */
fun buildRequestKey(requestKey: String, id: String?, analyticsId: String?): String =
    listOfNotNull(requestKey, id, analyticsId).joinToString("_")
