package unnamed

import fr.torralio.user.favorite.Favorite
import java.util.UUID

/**
 * Adds a favorite through the [FavoritesManager.repository], keeping it as a pending operation
 * while the request runs.
 */
class FavoriteAddSuspend(
    val manager: FavoritesManager,
    val favorite: Favorite,
) {
    suspend operator fun invoke(): Result2<LocalizedError, Unit> {
        // Store pending operation
        val token = UUID.randomUUID()
        manager.pendingOperations[favorite] =
            FavoritesManager.PendingOperation(FavoritesManager.FavoriteOperation.ADD, token)

        // Notify favorites changed
        manager.notifyChanged(listOf(favorite))

        // Synchronize local cache with backend
        val backendResult = manager.repository.addFavorite(favorite)
        // Sampled before the cache update, so a change can be detected afterwards and notified
        // once.
        val hasBeenAdded = manager.isFavorite(favorite)

        // Remove pending operation
        if (manager.pendingOperations[favorite]?.token == token) {
            manager.pendingOperations[favorite] = null
        }

        // Add the favorite to the cache
        if (backendResult is Result2.Success) {
            // The cache is only updated on backend success; failures leave it untouched.
            synchronized(manager.favorites) { manager.favorites.add(favorite) }
            manager.notifyFavoritesChanged()
        }

        if (manager.isFavorite(favorite) != hasBeenAdded) {
            manager.notifyChanged(listOf(favorite))
        }

        return backendResult
    }
}
