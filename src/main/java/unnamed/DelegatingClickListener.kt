/*
 * Routes a single View click to one of several screen actions chosen by an integer code, so one
 * listener class serves several screens. The target is cast according to clickType only at click
 * time, so a target of the wrong type throws ClassCastException then, not at construction.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import fr.torralio.settings.features.analytics.RestorationSource
import kotlinx.coroutines.launch
import unnamed.AuthenticationFragment as AuthenticationEntryScreen
import unnamed.RestorePurchaseFragment as RestorationScreen

/** Click listener shared by several screens; [clickType] selects the action run on [target]. */
class DelegatingClickListener(

    @JvmField val target: Any,
    @JvmField val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            // Tracks the sign-up click with the screen's own analytics source before switching its
            // view state to sign-up.
            0 -> {
                val screen = target as AuthenticationEntryScreen
                screen.authenticationViewModel.trackEvent(SignUpClickEvent(), screen.analyticsSource)
                screen.updateViewState(ChangePasswordState.SIGN_UP, true)
            }
            1 -> {
                val screen = target as RestorationScreen
                screen.viewModel.track(AnalyticsEvent2(RestoreClickEvent(), RestorationSource))
                val viewModel = screen.viewModel
                viewModel.restorePurchases()
            }
            else -> com.batch.android.n0.a.a(target as com.batch.android.n0.a, view)
        }
    }
}
