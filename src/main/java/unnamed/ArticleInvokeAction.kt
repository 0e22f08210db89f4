/*
 * Adapts an OpenActivityAction into a no-argument function, so it can serve as a callback.
 */
package unnamed

import fr.torralio.editorial.features.article.OpenActivityAction

/**
 * Runs the wrapped article action.
 */
internal class ArticleInvokeAction(
    @JvmField val action: OpenActivityAction
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
