/*
 * Handles one of two clicks, chosen by kind. Kind 0 starts Google sign-in from an
 * AuthenticationFragment. Any other kind closes a GoogleAdsActivity with a false result.
 */
package unnamed

import android.view.View
import fr.torralio.googleads.GoogleAdsActivity

class DispatchingClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as AuthenticationFragment
                val socialSignInHelper = fragment.socialSignInHelper
                val activity = fragment.requireActivity()
                val authenticationViewModel = fragment.authenticationViewModel
                // A missing viewState or source yields null, and that null is passed to
                // getSignInRequestCode as is.
                val screenName = fragment.viewState?.source?.source
                // 13 or 11 depending on the screen the sign-in was started from
                val requestCode = authenticationViewModel.getSignInRequestCode(screenName)
                // The result comes back through the activity, not the fragment, tagged with the
                // chosen request code.
                activity.startActivityForResult(socialSignInHelper.googleSignInClient.signInIntent, requestCode)
            }
            else -> {
                val googleAdsActivity = target as GoogleAdsActivity
                googleAdsActivity.finishWithResult(false)
            }
        }
    }
}
