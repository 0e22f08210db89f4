/*
 * Both functions pass a null list straight through as null rather than an empty result. Favourites
 * are mapped by SyncJsonMapper, and newsletters are checked one by one against the service.
 */
package unnamed

import fr.torralio.user.favorite.Favorite

/**
 * The favourite and newsletter statuses of an article's elements, as its page reads them in the
 * article variables: each favourite as {id, type, status}, each newsletter id with its subscription.
 */
object ContentStatusHelper {

    fun getFavoritesStatus(favorites: List<Favorite>?, favoritesService: FavoritesService): List<Map<String, Any?>>? =
        favorites?.let { SyncJsonMapper.favoritesToList(it, favoritesService) }

    /**
     * associateWith keeps the list order, and a repeated id yields a single map entry.
     */
    fun getNewslettersStatus(newsletterIds: List<String>?, newslettersService: NewslettersService): Map<String, Boolean>? =
        newsletterIds?.associateWith { newslettersService.isSubscribed(it) }
}
