/*
 * Handles a click by sending an associate-account signup analytics event, running the close click
 * action on the same view, and then opening sign-up with the source key 400 ms later on the main
 * thread.
 */
package unnamed

import android.view.View
import fr.torralio.settings.features.analytics.AssociateAccountSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AssociateAccountClickListener(
    private val fragment: PostSubscriptionFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            viewModel.track(AnalyticsEvent2(AssociateAccountSignupAction(), AssociateAccountSource))
            CloseClickListener(fragment).onClick(v)
            // This scope is created on each click and is not tied to the fragment's lifecycle, so
            // nothing shown here cancels the delayed sign-up.
            CoroutineScope(Dispatchers.Main).launch {
                delay(400)
                settingsSchemeService.openSignUp(AssociateAccountSource.key)
            }
        }
    }
}
