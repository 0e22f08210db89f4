/*
 * Loading shows the loading state. An outcome counts as success unless it is one of the three
 * error states, and every error path shows the form again together with a dialog.
 */
package unnamed

import androidx.lifecycle.Observer

/**
 * Shows the restore-purchase state on its screen: loading, success, or the prompt again with a
 * dialog telling why the restore failed.
 */
class ViewStateObserver(private val fragment: RestorePurchaseFragment) : Observer<ViewState3> {
    override fun onChanged(value: ViewState3) {
        // Any other ViewState3 kind leaves the screen unchanged.
        when (value) {
            is ViewState3.Loading -> fragment.setViewState(ChangePasswordState.RESTORE_PURCHASE_LOADING)
            is ViewState3.Outcome -> when (val outcome = value.subscriptionOutcome) {
                is ResultState.ErrorState -> showError(outcome.error)
                is ResultState.FailedState -> showError(outcome.error)
                is ResultState.FailureState -> showError(outcome.error)
                else -> fragment.setViewState(ChangePasswordState.RESTORE_PURCHASE_SUCCESS)
            }
            is ViewState3.Error -> showError(value.error)
            else -> Unit
        }
    }

    private fun showError(error: BaseError) {
        fragment.setViewState(ChangePasswordState.RESTORE_PURCHASE)
        // The dialog is kept on the fragment and shown at once, and each error builds a new one.
        fragment.alertDialog = DialogFactory.createDialog(fragment.requireContext(), error.getTitle(), error.getDisplayMessage())
            .also { it.show() }
    }
}
