/*
 * Observer that turns each ViewState3 into changes on the presenter: progress, web content and
 * variables, navigation, and a single error dialog kept on the presenter.
 */
package unnamed

import androidx.lifecycle.Observer

/**
 * Shows the web subscription screen's state: the progress while loading, the page once loaded
 * (with the app's variables), the page's new variables, and the purchase outcome or the error.
 */
class SubscriptionStateHandler(private val presenter: Presenter) : Observer<ViewState3> {
    override fun onChanged(value: ViewState3) {
        // Success leaves through the back dispatcher, a login requirement opens login with the
        // analytics source as text, and failures show the dialog. Any other outcome only hides the
        // progress, and states not listed are ignored.
        when (value) {
            is ViewState3.Loading -> presenter.subscriptionProgressbarContainer.show()
            is ViewState3.Content -> {
                val content = value.webviewContent
                // With no web view the state is dropped, and the progress stays shown.
                val webView = presenter.webView ?: return
                val html = content.resolveTemplateContent(null)
                // A template that resolves to nothing is shown as an error with no cause, and no
                // page is loaded.
                if (html == null) {
                    showError(null)
                    return
                }
                // App variables are written into the HTML before it loads; later values arrive
                // through Parameters2 without a reload.
                webView.loadHtml(LOAD_DELAY_MS, webView.appVariablesInjector.injectAppVars(html), content.baseUrl)
                presenter.subscriptionProgressbarContainer.hide()
            }
            is ViewState3.Parameters2 -> presenter.webView?.updateApplicationVars(value.values)
            is ViewState3.Error -> showError(value.error)
            is ViewState3.Outcome -> when (val outcome = value.subscriptionOutcome) {
                is ResultState.SuccessState -> presenter.requireActivity().onBackPressedDispatcher.onBackPressed()
                is ResultState.ShouldLoginOrSignup -> presenter.settingsSchemeService.openLogin(presenter.analyticsSource.toString())
                is ResultState.FailedState -> showError(outcome.error)
                is ResultState.FailureState -> showError(outcome.error)
                else -> presenter.subscriptionProgressbarContainer.hide()
            }
            else -> Unit
        }
    }

    private fun showError(error: BaseError?) {
        presenter.subscriptionProgressbarContainer.hide()
        val wrapped = TrackedError.createWrappedError(presenter.errorBuilder, error)
        // Dismissing the stored dialog first and keeping the new one on the presenter means at
        // most one error dialog is shown.
        presenter.alertDialog?.dismiss()
        presenter.alertDialog = DialogFactory.create(
            presenter.requireContext(), wrapped.getTitle(), wrapped.getDisplayMessage(), false, ErrorDialogAction(presenter, 1)
        ).also { it.show() }
    }

    companion object {
        /** How long the page has to lay out before it is revealed. */
        private const val LOAD_DELAY_MS = 500L
    }
}
