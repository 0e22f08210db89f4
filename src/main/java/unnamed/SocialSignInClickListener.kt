/*
 * On click, starts a web-based social sign-in from the fragment's activity, using the URL from the
 * module configuration. A null URL makes the click do nothing.
 */
package unnamed

import android.view.View

internal class SocialSignInClickListener(private val fragment: AuthenticationFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val socialSignInHelper = fragment.socialSignInHelper
        val activity = fragment.requireActivity()
        val uri = fragment.authenticationViewModel.userModuleConfiguration.appleSigninWebUrl ?: return
        socialSignInHelper.launchSignIn(activity, uri)
    }
}
