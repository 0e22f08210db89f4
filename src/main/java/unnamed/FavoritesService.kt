/*
 * Contract for favourites: a synchronous membership check, suspending add, remove and sync calls
 * whose failures come back as a LocalizedError in Result2, and registration of listeners that
 * receive the changed favourites.
 */
package unnamed

import fr.torralio.user.favorite.Favorite

/**
 * The reader's favourite articles: tells whether an article is a favourite, adds and removes one
 * through the user API, synchronises the local list with the account's, and tells its listeners
 * when the list changes.
 */
interface FavoritesService {
    fun isFavorite(favorite: Favorite): Boolean

    suspend fun add(favorite: Favorite): Result2<LocalizedError, Unit>

    suspend fun remove(favorite: Favorite): Result2<LocalizedError, Unit>

    suspend fun syncFavorites(): Result2<LocalizedError, Unit>

    fun addListener(listener: (List<Favorite>) -> Unit)

    fun removeListener(listener: (List<Favorite>) -> Unit)
}
