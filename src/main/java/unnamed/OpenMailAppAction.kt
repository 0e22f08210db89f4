/*
 * Callback for the forgot-password screen that logs an analytics event, finishes the hosting
 * activity and launches the mail app. If the launch throws, it shows a French toast.
 */
package unnamed

import android.content.Intent
import android.widget.Toast

internal class OpenMailAppAction(
    private val fragment: ForgotPasswordFragment,
    ) : Function0<Unit> {
    override fun invoke() {
        fragment.analyticsTracker.trackEvent(ForgotPasswordEmailSentAction(), fragment.analyticsSource)
        val intent =
            Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        // FLAG_ACTIVITY_NEW_TASK lets the mail app open in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        fragment.requireActivity().finish()
        try {
            fragment.requireActivity().startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                fragment.requireContext(), "Impossible d\u2019ouvrir l\u2019application de mail", Toast.LENGTH_SHORT
            ).show()
        }
    }
}
