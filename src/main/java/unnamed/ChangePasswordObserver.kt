/*
 * Maps each change-password view state result to a screen state on the fragment. On error it also
 * shows a dialog with the error's title and message.
 */
package unnamed

import androidx.lifecycle.Observer
import unnamed.ChangePasswordState as Screen
import unnamed.DialogFactory.createDialog

internal class ChangePasswordObserver(private val owner: ChangePasswordFragment) : Observer<ViewStateResult<*>> {
    override fun onChanged(viewStateResult: ViewStateResult<*>) {
        when (viewStateResult) {
            is ViewStateResult.Loading -> owner.updateState(Screen.CHANGE_PASSWORD_LOADING)
            is ViewStateResult.Success -> owner.updateState(Screen.CHANGE_PASSWORD_SUCCESS)
            is ViewStateResult.Error -> {
                owner.updateState(Screen.CHANGE_PASSWORD)
                val error = viewStateResult.error
                // The previous dialog is dismissed before it is replaced, so an earlier one is not
                // left showing.
                owner.alertDialog?.dismiss()
                // requireContext throws if the fragment is not attached at this point.
                val context = owner.requireContext()
                owner.alertDialog = createDialog(context, error.getTitle(), error.getDisplayMessage())

                owner.alertDialog?.show()
            }
        }
    }
}
