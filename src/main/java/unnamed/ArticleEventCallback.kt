/*
 * Wraps an ArticleViewModel as a plain function that forwards each side effect to its
 * onSideEffect.
 */
package unnamed

import fr.torralio.editorial.features.article.ArticleViewModel

internal class ArticleEventCallback(private val owner: ArticleViewModel) : (ArticleSideEffect) -> Unit {
    override fun invoke(sideEffect: ArticleSideEffect) {
        owner.onSideEffect(sideEffect)
    }
}
