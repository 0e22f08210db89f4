/*
 * Function object that forwards each ArticleContent it receives to ArticleViewModel.applyContent.
 */
package unnamed

import fr.torralio.editorial.features.article.ArticleViewModel

class ArticleEventHandler(
    private val owner: ArticleViewModel
) : (ArticleContent) -> Unit {
    override fun invoke(content: ArticleContent) {
        owner.applyContent(content)
    }
}
