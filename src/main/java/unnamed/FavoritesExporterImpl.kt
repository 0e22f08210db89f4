/*
 * Keeps a list of Favorite values as one JSON document in a file, through a single Moshi list
 * adapter. getFavorites reads it and buildFavoritesAction overwrites it. exportFavorites merges
 * ids from another JSON file into the list and deletes that file only once the write succeeds.
 * Reads never throw; a write failure comes back as a Result2.Failure.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.torralio.user.favorite.Favorite
import fr.torralio.user.favorite.model.FavoritesIds
import java.io.File

/**
 * The reader's favourites kept on the device, as a JSON list in [favoritesFile]; also takes over
 * the favourite ids an earlier version of the app kept in a file of its own.
 */
class FavoritesExporterImpl(
    private val moshi: Moshi,
    private val favoritesFile: File,
    private val errorBuilder: ErrorBuilder,
) : FavoritesExporter {

    /**
     * Built once per instance for List<Favorite>, so every read and write uses the same JSON
     * shape.
     */
    private val adapter = moshi.adapter<List<Favorite>>(Types.newParameterizedType(List::class.java, Favorite::class.java))

    /** The saved favourites; none when the file is missing or cannot be read. */
    override fun getFavorites(): List<Favorite> = try {
        // A file holding the JSON null also reads as an empty list, through orEmpty.
        if (favoritesFile.exists()) adapter.fromJson(favoritesFile.readText()).orEmpty() else emptyList()
    } catch (e: Exception) {
        Logger.error(e, "Can't read favorites")
        emptyList()
    }

    /** Saves [favorites] in place of the saved ones. */
    override fun buildFavoritesAction(favorites: List<Favorite>): Result2<LocalizedError, Unit> = try {
        favoritesFile.writeText(adapter.toJson(favorites))
        Result2.Success(Unit)
    } catch (e: Exception) {
        Result2.Failure(LocalizedError.fromUnderlying(errorBuilder, NetworkError.fromException(errorBuilder, e)))
    }

    /** Adds the favourite ids saved in [file] by an earlier version to the favourites, then deletes it. */
    override fun exportFavorites(file: File) {
        if (!file.exists()) return
        try {
            val ids = moshi.adapter(FavoritesIds::class.java).fromJson(file.readText())
            // Ids under both keys are taken, articles first; a null document gives no ids.
            val earlier = (ids?.articles.orEmpty() + ids?.favoritesIds.orEmpty()).map { Favorite(it) }
            // distinct drops repeats by equality and keeps first occurrences, so saved favourites
            // keep their order; on a failed write the old file stays, and the merge runs again on
            // the next call.
            if (buildFavoritesAction((getFavorites() + earlier).distinct()) is Result2.Success) file.delete()
        } catch (e: Exception) {
            Logger.error(e, "Can't migrate favorites from $file")
        }
    }
}
