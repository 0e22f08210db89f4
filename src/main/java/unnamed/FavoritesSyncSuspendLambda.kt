package unnamed

import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.withContext
import unnamed.Result2 as Result

/**
 * Always ends by overwriting local favorites: with the remote list when logged in, with an empty
 * list otherwise.
 */
suspend fun FavoritesManager.syncFavorites(): Result<LocalizedError, Unit> = withContext(AppDispatchers.io) {
    if (accountService.getAccountInfo().isLoggedIn()) {
        // Fetch the remote favorites of the logged-in user
        when (val favoriteResult = internalUserAuthService.getFavorites()) {
            is Result.Failure -> return@withContext Result.Failure(favoriteResult.error)
            is Result.Success -> return@withContext withContext(AppDispatchers.io) {
                saveFavorites(favoriteResult.value)
            }
        }
    }
    // Logged out: there are no remote favorites
    withContext(AppDispatchers.io) {
        saveFavorites(emptyList<Favorite>())
    }
}
