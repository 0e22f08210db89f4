/*
 * When clicked, starts the social sign-in intent from the fragment's activity, with a request code
 * that separates sign-up from other sources.
 */
package unnamed

import android.view.View
import androidx.activity.ComponentActivity
import unnamed.ScreenName as ViewSourceType

class SocialSignInClickListener2(private val fragment: AuthenticationFragment) : View.OnClickListener {

	override fun onClick(v: View?){
		val socialSignInHelper = fragment.socialSignInHelper
		// requireActivity throws if the fragment is not attached to an activity.
		val activity: ComponentActivity = fragment.requireActivity()
		fragment.authenticationViewModel
		// A null view state or source gives null, which is not SIGN_UP, so 10 is used.
		val viewSourceType = fragment.viewState?.source?.source
		// Request code 12 for the create account page, else 10
		val requestCode = if (viewSourceType == ViewSourceType.SIGN_UP) 12 else 10
		activity.startActivityForResult(socialSignInHelper.signInClient.signInIntent, requestCode)
	}
}
