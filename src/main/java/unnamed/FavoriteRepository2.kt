/*
 * Implements the account favourites on top of the user API. Reading the list goes through
 * FavoritesFetchAction; adding and removing share toggle, which sends a POST or a DELETE through
 * ToggleFavoriteContinuation. These helpers receive this repository and read the configuration,
 * network service and error builder through its public getters. Each toggle result becomes an
 * ApiResult, with a failure wrapped in the localized add or remove error.
 */
package unnamed

import android.net.Uri
import com.squareup.moshi.Moshi
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.favorite.Favorite

/**
 * The reader's favourites on the account, through the user API: the list (favorites list url, [FavoritesFetchAction]),
 * adding and removing one (favorites add / remove urls, with its id and type, [ToggleFavoriteContinuation]).
 */
class FavoriteRepository2(
    val moshi: Moshi,
    private val moduleConfiguration: ModuleConfiguration,
    private val userAPINetworkService: UserAPINetworkService,
    val errorBuilder: ErrorBuilder,
) : FavoriteRepository {

    /** The names the list's fetch and the add/remove steps give the configuration, the user API and the errors' builder. */
    val configuration: ModuleConfiguration get() = moduleConfiguration
    val networkService: UserAPINetworkService get() = userAPINetworkService
    val errorDomain: ErrorBuilder get() = errorBuilder

    /**
     * Hands this repository to the fetch step, which reads what it needs through the getters
     * above.
     */
    override suspend fun getFavorites(): ApiResult<List<Favorite>> = FavoritesFetchAction(this).fetch()

    /**
     * Sends a POST to the add url. Only success or the localized add failure comes out, with the
     * underlying error kept inside it.
     */
    override suspend fun addFavorite(favorite: Favorite): ApiResult<Unit> =
        when (val result = toggle(HttpMethod.POST, moduleConfiguration.favoritesAddUrl, favorite)) {
            is UserResult.Failure -> Result2.Failure(LocalizedError.addToSelectionFailed(errorBuilder, result.error))
            is UserResult.Success -> Result2.Success(Unit)
        }

    /**
     * Same as addFavorite, with DELETE on the remove url and the removal error.
     */
    override suspend fun removeFavorite(favorite: Favorite): ApiResult<Unit> =
        when (val result = toggle(HttpMethod.DELETE, moduleConfiguration.favoritesRemoveUrl, favorite)) {
            is UserResult.Failure -> Result2.Failure(LocalizedError.removeFromSelectionFailed(errorBuilder, result.error))
            is UserResult.Success -> Result2.Success(Unit)
        }

    /** Adds or removes [favorite] on [url] ([ToggleFavoriteContinuation]); a missing url is an error. */
    private suspend fun toggle(method: HttpMethod, url: Uri?, favorite: Favorite): UserResult<Unit> =
        if (url == null) {
            // A null url never reaches the network: it becomes a tracked illegal-state failure,
            // which the caller then wraps in its add or remove error.
            UserResult.Failure(TrackedError.createIllegalStateError(errorBuilder, IllegalStateException("favorites service missing")))
        } else {
            // The request body is built from the favourite's id and optional type.
            ToggleFavoriteContinuation(method, this, url.toString(), favorite.parameters()).toggle()
        }

    /** The request body of an add or a removal: the item's id, and its type when it has one. */
    private fun Favorite.parameters(): Map<String, String> = buildMap {
        // Example: id "a1" with no type sends only item_id=a1; with type "article" both keys are
        // sent.
        put("item_id", id)
        type?.let { put("item_type", it) }
    }
}
