package unnamed

import com.squareup.moshi.Moshi
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.favorite.Favorite
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The reader's favourites on the account, through the user API: the list (favorites list url),
 * adding and removing one (favorites add / remove urls, with its id and type).
 */
class FavoriteRepository2(
    val moshi: Moshi,
    private val moduleConfiguration: ModuleConfiguration,
    private val userAPINetworkService: UserAPINetworkService,
    val errorBuilder: ErrorBuilder,
) : FavoriteRepository {

    /** The names the list's fetch ([FavoritesFetchAction]) gives the configuration and the user API. */
    val configuration: ModuleConfiguration get() = moduleConfiguration
    val networkService: UserAPINetworkService get() = userAPINetworkService

    override suspend fun getFavorites(): ApiResult<List<Favorite>> = FavoritesFetchAction(this).fetch()

    override suspend fun addFavorite(favorite: Favorite): ApiResult<Unit> =
        when (val response = call(moduleConfiguration.favoritesAddUrl?.toString()) { userAPINetworkService.addFavorite(it, favorite.parameters()) }) {
            is Result2.Failure -> Result2.Failure(LocalizedError.addToSelectionFailed(errorBuilder, response.error))
            is Result2.Success -> Result2.Success(Unit)
        }

    override suspend fun removeFavorite(favorite: Favorite): ApiResult<Unit> =
        when (val response = call(moduleConfiguration.favoritesRemoveUrl?.toString()) { userAPINetworkService.removeFavorite(it, favorite.parameters()) }) {
            is Result2.Failure -> Result2.Failure(LocalizedError.removeFromSelectionFailed(errorBuilder, response.error))
            is Result2.Success -> Result2.Success(Unit)
        }

    /** The request body of an add or a removal: the item's id, and its type when it has one. */
    private fun Favorite.parameters(): Map<String, Any?> = buildMap {
        put("item_id", id)
        type?.let { put("item_type", it) }
    }

    /**
     * Calls [request] on [url]: the body of a successful response, or the error of a missing url,
     * an unsuccessful response or a failed call.
     */
    private suspend fun call(url: String?, request: suspend (String) -> Response<ResponseBody>): Result2<BaseError, ResponseBody> {
        if (url == null) {
            return Result2.Failure(
                TrackedError.createIllegalStateError(errorBuilder, IllegalStateException("favorites service missing"))
            )
        }
        return try {
            val response = request(url)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result2.Success(body)
            } else {
                Result2.Failure(TrackedError.createHttpError(errorBuilder, response.code()))
            }
        } catch (e: Exception) {
            Result2.Failure(NetworkError.fromException(errorBuilder, e))
        }
    }
}
