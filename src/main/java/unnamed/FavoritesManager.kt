/*
 * Holds the favourites in memory, seeded from the local store when the manager is built.
 * pendingOperations overlays requests in flight, so isFavorite answers as if each add or removal
 * had already succeeded. The add, remove and sync work runs in FavoriteAddSuspend, FavoriteRemoval
 * and the syncFavorites extension, which are handed this manager. saveFavorites replaces the set,
 * writes it and tells the listeners what changed; notifyFavoritesChanged only writes.
 */
package unnamed

import fr.torralio.user.favorite.Favorite
import java.util.Collections
import java.util.UUID
import unnamed.syncFavorites as syncFavoritesRun

/**
 * The reader's favourites: the list saved on the device ([favoritesLocalDatasource]), kept in step
 * with the account's ([favoritesAPIService]). An add or a removal counts at once while its request
 * runs (a pending operation), and the listeners are told each time a favourite changes.
 */
class FavoritesManager(
    private val favoritesLocalDatasource: FavoritesExporter,
    favoritesAPIService: FavoriteRepository,
    private val userInfoService: UserInfoService,
) : InternalFavoritesService {

    enum class FavoriteOperation { ADD, REMOVE }

    /** An add or a removal whose request runs; [token] tells it from a later one on the same favourite. */
    data class PendingOperation(val operation: FavoriteOperation, val token: UUID)

    val repository: FavoriteRepository = favoritesAPIService

    /** The names [syncFavorites]'s body gives the user service and the favourites API. */
    val accountService: UserInfoService get() = userInfoService
    val internalUserAuthService: FavoriteRepository get() = repository

    /** The favourites as last saved or synchronised. */
    val favorites: MutableSet<Favorite> = LinkedHashSet(favoritesLocalDatasource.getFavorites())

    /**
     * Wrapped so that concurrent reads and writes of single entries are serialised; a favourite
     * with no entry, or a null value, falls back to the saved set in isFavorite.
     */
    val pendingOperations: MutableMap<Favorite, PendingOperation?> =
        Collections.synchronizedMap(HashMap<Favorite, PendingOperation?>())

    /**
     * Guarded by its own lock, separate from the one on favorites.
     */
    private val listeners = mutableListOf<(List<Favorite>) -> Unit>()

    /** A favourite being added counts as one, a favourite being removed does not. */
    override fun isFavorite(favorite: Favorite): Boolean = when (pendingOperations[favorite]?.operation) {
        FavoriteOperation.ADD -> true
        FavoriteOperation.REMOVE -> false
        // Read under the favorites lock, the same one saveFavorites and notifyFavoritesChanged
        // take.
        null -> synchronized(favorites) { favorites.contains(favorite) }
    }

    override suspend fun add(favorite: Favorite): Result2<LocalizedError, Unit> = FavoriteAddSuspend(this, favorite)()

    override suspend fun remove(favorite: Favorite): Result2<LocalizedError, Unit> = FavoriteRemoval(this, favorite).execute()

    /** The account's favourites replace the saved ones; a reader who is not logged in has none. */
    override suspend fun syncFavorites(): Result2<LocalizedError, Unit> = syncFavoritesRun()

    override fun addListener(listener: (List<Favorite>) -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun removeListener(listener: (List<Favorite>) -> Unit) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /** Tells the listeners that [changed] favourites changed. */
    fun notifyChanged(changed: List<Favorite>) {
        // The list is copied under the lock and the listeners are called outside it, so a listener
        // may add or remove listeners without a ConcurrentModificationException.
        synchronized(listeners) { listeners.toList() }.forEach { it(changed) }
    }

    /** Saves the favourites after a change. */
    fun notifyFavoritesChanged() {
        // The snapshot is taken under the lock; the write's Result2 is not returned to the caller.
        favoritesLocalDatasource.buildFavoritesAction(synchronized(favorites) { favorites.toList() })
    }

    fun refresh() = notifyFavoritesChanged()

    /** Saves [newFavorites] in place of the device's favourites and tells the listeners what changed. */
    fun saveFavorites(newFavorites: List<Favorite>): Result2<LocalizedError, Unit> {
        // Example: a set of {A, B} and a new list of [B, C] give changed = {A, C}, since A left
        // and C arrived, while B is unchanged.
        val changed = synchronized(favorites) {
            val before = favorites.toSet()
            favorites.clear()
            favorites.addAll(newFavorites)
            (before - favorites) + (favorites - before)
        }
        notifyFavoritesChanged()
        // The file is written in every case, but listeners hear only when the set differs;
        // saveFavorites itself always returns Success.
        if (changed.isNotEmpty()) notifyChanged(changed.toList())
        return Result2.Success(Unit)
    }
}
