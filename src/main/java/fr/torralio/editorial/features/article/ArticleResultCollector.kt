/*
 * Maps each Resource from a content flow onto the article screen. Uninitialized posts
 * LoadingState, and Loading either renders the cached value or posts LoadingState. Success runs
 * ArticleEventCallback on the value, and Failure passes the error to ArticleErrorHandler.
 */
package fr.torralio.editorial.features.article

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ArticleErrorHandler
import unnamed.ArticleEventCallback
import unnamed.ArticleEventHandler
import unnamed.Resource

class ArticleResultCollector<T>(
    private val forceRefresh: Boolean,
    private val viewModel: ArticleViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is Resource.Uninitialized -> {
                viewModel.stateLiveData.postValue(ArticleViewState.LoadingState)
            }

            is Resource.Loading -> {
                // Show the cached value while loading, unless a refresh is forced.
                if (value.value != null && !forceRefresh) {
                    // With a cached value and forceRefresh false, the cache is rendered. With
                    // forceRefresh true, the same emission posts LoadingState instead.
                    ArticleEventHandler(viewModel)(value.value)
                } else {
                    viewModel.stateLiveData.postValue(ArticleViewState.LoadingState)
                }
            }

            is Resource.Success -> {
                // A Success or Failure carrying null is ignored, leaving the previous state on
                // screen.
                value.value?.run(ArticleEventCallback(viewModel))
            }

            is Resource.Failure -> {
                value.error?.apply { ArticleErrorHandler(viewModel).invoke(this) }
            }
        }
    }
}
