package unnamed

import fr.torralio.user.favorite.Favorite
import java.io.File

/**
 * Export flow in order: read favorites, build the file from them, then hand that file to
 * exportFavorites.
 */
interface FavoritesExporter {
    /**
     * Get the current list of favorites
     * @return List of favorites
     */
    fun getFavorites() : List<Favorite>

    /**
     * Try to build the file for favorites
     * @return Result of the build
     */
    fun buildFavoritesAction(favorites: List<Favorite>): Result2<LocalizedError, Unit>

    /**
     * Send export favorites
     */
    fun exportFavorites(file: File)
}
