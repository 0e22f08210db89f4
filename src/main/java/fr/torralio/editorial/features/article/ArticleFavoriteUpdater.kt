/*
 * Looks up whether the given favorite is stored and emits an UpdatedFavorite event with that
 * result through the view model's action store, marked as a native, non-deletion update.
 */
package fr.torralio.editorial.features.article

import fr.torralio.user.favorite.Favorite
import unnamed.EventStateHolder
import unnamed.FavoriteSource

class ArticleFavoriteUpdater(
    private val viewModel: ArticleViewModel,
    private val favorite: Favorite
) {
    /**
     * Suspends through both the lookup and the emit, so it must be called from a coroutine.
     */
    suspend fun run() {
        // Check if the article is favorite.
        val isArticleFavorite = viewModel.favoritesService.isFavorite(favorite)
        viewModel.actionStore.emit(
            EventStateHolder(
                ArticleEvent.UpdatedFavorite(
                    isFavorite = isArticleFavorite,
                    isDeletion = false,
                    from = FavoriteSource.NATIVE
                )
            )
        )
    }
}
