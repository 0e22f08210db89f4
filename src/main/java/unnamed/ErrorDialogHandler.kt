/*
 * Shows an error's title and message in a dialog on the fragment, first dismissing any dialog
 * already shown.
 */
package unnamed

class ErrorDialogHandler(private val fragment: ForgotPasswordFragment) :
    (DialogData) -> Unit {
    override fun invoke(lmdError: DialogData) {
        fragment.dialog?.dismiss()
        fragment.dialog = DialogFactory.createDialog(fragment.requireContext(), lmdError.title(), lmdError.message())
        fragment.dialog?.show()
    }
}
