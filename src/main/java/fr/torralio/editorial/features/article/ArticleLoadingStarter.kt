/*
 * Emits a ConfUpdated event, wrapped in an EventStateHolder, to the view model's action store.
 */
package fr.torralio.editorial.features.article

import unnamed.EventStateHolder

class ArticleLoadingStarter(
    private val viewModel: ArticleViewModel
) {
    suspend fun run() {
        viewModel.actionStore.emit(EventStateHolder(ArticleEvent.ConfUpdated))
    }
}
