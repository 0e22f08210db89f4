/*
 * Sends a click to one of two handlers by caseId. With case 0, target must be an
 * AuthenticationFragment: the listener records a ShowLoginAction with the fragment's analytics
 * source, then switches to the login state. Any other case passes target and the clicked view to a
 * static handler.
 */
package unnamed

import android.view.View

/**
 * Click listener that runs one of several handlers, chosen by [caseId].
 */
class DispatchingClickListener2(
    val target: Any,
    val caseId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                (target as AuthenticationFragment).authenticationViewModel.trackAction(
                    lmdAnalyticsAction = ShowLoginAction(),
                    analyticsSource = target.analyticsSource
                )
                // Switches without animation so the login form appears at once.
                target.updateViewState(
                    changePasswordState = ChangePasswordState.LOGIN,
                    animate = false
                )
            }
            else -> com.batch.android.m0.a.b(target as com.batch.android.m0.a, view)
        }
    }
}
