/*
 * Turns favourites and newsletter states into plain maps, and maps into JSONObject, so the web
 * layer can read them.
 */
package unnamed

import fr.torralio.user.favorite.Favorite
import org.json.JSONObject

/**
 * Turns the synchronised favourites and newsletters into the plain values the web pages read
 * (lmd.updateFavoritesStatusList and the newslettersStatus application variable).
 */
object SyncJsonMapper {

    /** Each favourite as {id, type, status}, status telling whether it is still a favourite. */
    fun favoritesToList(favorites: List<Favorite>, favoritesService: FavoritesService): List<Map<String, Any?>> =
        favorites.map {
            // The status comes from isFavorite at call time, not from a field of the favourite, so
            // the service is called once per entry, in the input's order.
            mapOf("id" to it.id, "type" to it.type, "status" to favoritesService.isFavorite(it))
        }

    /** Newsletter id to subscription status. */
    fun newslettersFor(states: List<NewsletterState>, newslettersService: NewslettersService): Map<String, Boolean> =
        states.associate { it.id to it.subscribed }

    /**
     * Lets callers build the JSON straight from the maps returned above.
     */
    fun toJsonObject(values: Map<String, Any?>): JSONObject = JSONObject(values)
}
