/*
 * Reload action that first clears the fragment's article URL and then has the scheme service
 * reopen that fragment.
 */
package fr.torralio.editorial.features.article

internal class ArticleReloadAction(
    private val fragment: EditorialContentFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            clearArticleUrl()
            schemeService.openFragment(
                fragment = fragment
            )
        }
    }
}
