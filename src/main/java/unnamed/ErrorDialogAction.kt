/*
 * Sends a back press to the fragment's activity when the error dialog's OK is tapped.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * OK button of a screen's error dialog ([DialogFactory.create]): leaves the screen, as the back
 * button does, since it has nothing to show. [action] numbers the dialog's action (1, the only one).
 */
class ErrorDialogAction(private val fragment: Fragment, action: Int) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is detached. The dispatcher runs any enabled back
        // callbacks before the activity's default back handling.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
