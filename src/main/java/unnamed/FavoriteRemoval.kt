/*
 * Removes a favorite through the host's repository and marks it as pending while the request runs,
 * so listeners are told of the change at once. A random token ties the pending entry to this call,
 * so the entry is cleared only if no later operation has replaced it. On success the favorite
 * leaves the host's set under its lock, and the host refreshes.
 */
package unnamed

import fr.torralio.user.favorite.Favorite
import unnamed.FavoritesManager.FavoriteOperation
import unnamed.FavoritesManager.PendingOperation
import unnamed.Result2.Failure
import unnamed.Result2.Success
import java.util.UUID

class FavoriteRemoval(
    private val host: FavoritesManager,
    private val favorite: Favorite,
) {
    suspend fun execute(): Result2<LocalizedError, Unit> {
        val token = UUID.randomUUID()
        host.pendingOperations[favorite] = PendingOperation(FavoriteOperation.REMOVE, token)
        host.notifyChanged(listOf(favorite))

        val result = host.repository.removeFavorite(favorite)

        // Read before the success branch changes the set, then compared at the end to decide
        // whether listeners need a second notification.
        val wasFavorite = host.isFavorite(favorite)
        if (host.pendingOperations[favorite]?.token == token) {
            host.pendingOperations[favorite] = null
        }

        when (result) {
            is Failure -> Unit
            is Success -> {
                synchronized(host.favorites) {
                    host.favorites.remove(favorite)
                }
                host.refresh()
            }
        }
        // Notify again if the favorite state changed while the request was running.
        if (host.isFavorite(favorite) != wasFavorite) {
            host.notifyChanged(listOf(favorite))
        }

        return result
    }
}
