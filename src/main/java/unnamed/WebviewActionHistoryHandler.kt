/*
 * Declares the single once-only check on an article page action. The action parameter is nullable.
 */
package unnamed

import fr.torralio.editorial.features.article.WebviewAction

/**
 * Remembers the actions the article pages asked for (a modal to open …) so that each is run
 * once: true the first time an action is seen, false afterwards.
 */
interface WebviewActionHistoryHandler {
    fun handle(action: WebviewAction?): Boolean
}
