/*
 * Sends a favorite to a remote add service and turns the outcome into Unit or a localized
 * add-to-selection error. It checks the favorite id, then needs the repository's service URI,
 * builds the request params and runs a POST on the IO dispatcher. Any request failure is wrapped
 * again with the same error factory.
 */
package unnamed

import android.net.Uri
import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addFavorite(favorite: Favorite, repository: FavoriteRepository2): Result2<LocalizedError, Unit> {
    // An empty id fails right away, with no cause attached.
    val itemId = favorite.id.takeIf { it.isNotEmpty() }
        ?: return Result2.Failure(
            LocalizedError.ErrorFactory.addToSelectionFailed(
                repository.consentable,
                cause = null
            )
        )

    val serviceUrl: Uri = repository.uriProvider.getUri()
        ?: return Result2.Failure(
            LocalizedError.ErrorFactory.addToSelectionFailed(
                repository.consentable,
                TrackedError.ErrorFactory.createIllegalStateError(
                    TrackedError.FACTORY,
                    repository.consentable,
                    IllegalStateException("add-favorite service missing")
                )
            )
        )

    val params = buildMap {
        put("item_id", itemId)
        // item_type is left out when the favorite has no type.
        favorite.type?.let { put("item_type", it) }
    }

    return withContext(Dispatchers.IO) {
        performAction(
            httpMethod = HttpMethod.POST,
            url = serviceUrl.toString(),
            params = params,
            remote = repository
        )
    }.let { result ->
        when (result) {
            is Result2.Failure -> Result2.Failure(
                LocalizedError.ErrorFactory.addToSelectionFailed(repository.consentable, result.error)
            )

            is Result2.Success -> Result2.Success(Unit)
        }
    }
}
