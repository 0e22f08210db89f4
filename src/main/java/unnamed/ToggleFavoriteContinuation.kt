/*
 * Adds or removes a favorite through the repository's network service, returning Unit success or a
 * failure built with the repository's error domain.
 */
package unnamed

import unnamed.UserResult as Result2

class ToggleFavoriteContinuation(
    private val action: HttpMethod,
    private val repository: FavoriteRepository2,
    private val itemId: String,
    private val params: Map<String, String>,
) {
    suspend fun toggle(): Result2<Unit> {
        return try {
            val networkService = repository.networkService
            // Only POST adds; every other method removes.
            val response = if (action == HttpMethod.POST)
                networkService.addFavorite(itemId, params)
            else
                networkService.removeFavorite(itemId, params)

            // Success requires a successful (2xx) HTTP status and a non-null body.
            if (response.raw().isSuccessful && response.body() != null) {
                Result2.Success(Unit)
            } else {
                val error = ErrorMapper.map(response, repository.errorDomain)
                Result2.Failure(error)
            }
        } catch (e: Exception) {
            // Thrown exceptions are logged and returned as failures rather than propagated.
            Logger2.error(e)
            val error = AppError.create(
                errorBuilder = repository.errorDomain,
                e = e)
            Result2.Failure(error)
        }
    }
}
