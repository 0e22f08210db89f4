/*
 * Forces a reload by posting LoadingState first, then refetching the editorial content with the
 * flag true.
 */
package fr.torralio.editorial.features.article

class ArticleRefreshTrigger(
    private val viewModel: ArticleViewModel
) {
    suspend fun run() {
        viewModel.stateLiveData.postValue(ArticleViewState.LoadingState)
        viewModel.fetchContent(viewModel.editorialContentInterface, true)
    }
}
