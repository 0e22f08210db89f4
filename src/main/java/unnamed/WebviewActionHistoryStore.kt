/*
 * Records each action as a boolean entry in the storage service and answers from that entry's
 * presence.
 */
package unnamed

import fr.torralio.editorial.features.article.WebviewAction

/**
 * [WebviewActionHistoryHandler] kept in the app's storage, so an action already run stays run
 * after a restart.
 */
class WebviewActionHistoryStore(
    private val storage: DefaultStorageService
) : WebviewActionHistoryHandler {

    override fun handle(action: WebviewAction?): Boolean {
        if (action == null) return false
        // Example: an action named open with key a1 gives the storage prefix followed by
        // .editorial.webview_action.open.a1. The same name and key always map to the same entry.
        val key = "${storage.prefix()}.editorial.webview_action.${action.actionName}.${action.actionKey}"
        if (storage.contains(key)) return false
        storage.put(key, true)
        return true
    }
}
