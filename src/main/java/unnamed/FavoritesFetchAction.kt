/*
 * Fetches the user's favourite articles from the configured list URL and turns every outcome into
 * a Result: the article list on success, or a LocalizedError built with the repository's error
 * builder.
 */
package unnamed

import fr.torralio.user.favorite.FavoriteResponse
import fr.torralio.user.favorite.Favorite as FavoriteArticleItem
import unnamed.Result2 as Result
import unnamed.TrackedError as ErrorReport

class FavoritesFetchAction(
        private val repository: FavoriteRepository2
) {
    suspend fun fetch(): Result<LocalizedError, List<FavoriteArticleItem>> {
        val errorBuilder = repository.errorBuilder
        return try {
            when (val uri = repository.configuration.favoritesListUrl) {
                null -> Result.Failure(
                    LocalizedError.fromUnderlying(
                        errorBuilder,
                        ErrorReport.createIllegalStateError(errorBuilder, IllegalStateException("favorites/list service missing"))
                    )
                )
                else -> {
                    val call = repository.networkService.syncFavorites(uri.toString())
                    val body = call.body()

                    // Requires both a successful HTTP status and a non-null body. The JSON is
                    // parsed with the repository's Moshi adapter; a null parse or a missing
                    // articles list becomes a failure with no underlying error.
                    if (call.raw().isSuccessful && body != null) {
                        val jsonBody = body.string()
                        val favoriteResponse = repository.moshi
                                .adapter(FavoriteResponse::class.java)
                                .fromJson(jsonBody)

                        favoriteResponse?.articles?.let { Result.Success(it) }
                            ?: Result.Failure(LocalizedError.fromUnderlying(errorBuilder, null))
                    } else {
                        Result.Failure(LocalizedError.fromUnderlying(errorBuilder, ErrorMapper.map(call, errorBuilder)))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown above, including network and JSON parsing errors, is logged and
            // returned as a network error instead of being propagated.
            Logger2.error(e)
            Result.Failure(LocalizedError.fromUnderlying(errorBuilder, NetworkError.fromException(errorBuilder, e)))
        }
    }

}
