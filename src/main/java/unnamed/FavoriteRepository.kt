package unnamed

import fr.torralio.user.favorite.Favorite

/**
 * Each operation reports failure through ApiResult rather than by throwing.
 */
interface FavoriteRepository {
    suspend fun getFavorites(): ApiResult<List<Favorite>>

    suspend fun addFavorite(favorite: Favorite): ApiResult<Unit>

    suspend fun removeFavorite(favorite: Favorite): ApiResult<Unit>
}

/** The outcome of a favourites call to the back end: the value, or the error shown to the reader. */
typealias ApiResult<T> = Result2<LocalizedError, T>
