/*
 * Opens a modal for a webview action, which may be null, only once the article content has loaded
 * and the fragment's action history handler returns true for that action.
 */
package unnamed

import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.article.WebviewAction
import fr.torralio.editorial.features.modal.data.Modal

internal class ModalWebviewActionCoroutine(private val articleFragment: EditorialContentFragment, private val webviewAction: WebviewAction?, private val modal: Modal) {

    fun execute() {
        if (!articleFragment.viewModel.isContentLoaded()) {
            return
        }

        val shouldHandleModalOpening = articleFragment.webviewActionHistoryHandler.handle(webviewAction)

        if (shouldHandleModalOpening) {
            articleFragment.schemeService.showModal(modal)
        }
    }

}
