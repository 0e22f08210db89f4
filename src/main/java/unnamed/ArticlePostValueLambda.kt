/*
 * A callback that wraps each ArticleError it receives in ArticleViewState.ErrorState and posts it
 * to the view model's stateLiveData.
 */
package unnamed

import fr.torralio.editorial.features.article.ArticleViewModel
import fr.torralio.editorial.features.article.ArticleViewState

internal class ArticlePostValueLambda(
    private val viewModel: ArticleViewModel,
) : Function1<ArticleError, Unit> {
    override fun invoke(exception: ArticleError) {
        viewModel.stateLiveData.postValue(ArticleViewState.ErrorState(exception))
    }
}
