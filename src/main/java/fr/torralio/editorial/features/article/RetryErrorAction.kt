/*
 * Retry action: tags the fragment's source as the error retry button, then reloads the article.
 */
package fr.torralio.editorial.features.article

import fr.torralio.editorial.features.anaytics.ErrorButtonRetrySource

class RetryErrorAction(private val fragment: EditorialContentFragment) : () -> Unit {
    override fun invoke() {
        fragment.source = ErrorButtonRetrySource
        fragment.viewModel.loadArticle()
    }
}
