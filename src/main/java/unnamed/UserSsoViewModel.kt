/*
 * The Google user is read from the fragment's arguments at construction. The checkboxes record the
 * two opt-ins, and a click on create copies the names and opt-ins onto that user and sends it.
 * viewState moves from loading to success, or back to the form when the repository fails.
 */
package unnamed

import android.content.Context
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.settings.features.settings.Parameters
import fr.torralio.settings.features.settings.ViewSource
import fr.torralio.settings.features.settings.ViewState
import kotlinx.coroutines.launch
import unnamed.UserResult as Result

/**
 * View model of the last step of a Google sign-up ([GoogleSignInFragment]): the Google account's
 * names and the opt-ins are sent with the sign-up started on the login screen.
 */
class UserSsoViewModel(
    dispatchers: AppDispatchers,
    val socialAuthRepository: SocialAuthRepository,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /** The screen's state: the form, sending, or done. */
    val viewState = MutableLiveData<ViewState>()

    /** The Google user the screen was opened for (in its view state's parameters). */
    private val userInfo = fragment.arguments
        ?.let { BundleCompat.getParcelable(it, "view_state", ViewState::class.java) }
        ?.let { (it.parameters as? Parameters.GoogleParameters)?.userInfo }

    /**
     * Both opt-ins start unchecked until the checkboxes report a value.
     */
    private var timesOptIn = false
    private var partnersOptIn = false

    /** The Google account signed in on this device, whose names fill the form. */
    fun getAccount(context: Context): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

    fun setTimesOptInChecked(checked: Boolean) {
        timesOptIn = checked
    }

    fun setPartnersOptInChecked(checked: Boolean) {
        partnersOptIn = checked
    }

    /** Sends the sign-up with the typed names and the opt-ins; a failure brings the form back. */
    fun onCreateAccountClicked(email: String, firstName: String, lastName: String) {
        // If the arguments hold no Google user, the click does nothing and no state is posted.
        val info = userInfo ?: return
        // The user object is changed in place, so a retry after a failure sends the latest names
        // and opt-ins.
        info.firstName = firstName
        info.lastName = lastName
        // The first checkbox feeds newsletterOptIn and the second feeds emailOptIn.
        info.newsletterOptIn = timesOptIn
        info.emailOptIn = partnersOptIn
        // This is posted before the launch so that the loading state shows at once.
        post(ChangePasswordState.GOOGLE_SIGN_UP_LOADING)
        viewModelScope.launch {
            // Only the kind of result is used: a failure brings back the form without showing its
            // error.
            when (socialAuthRepository.updateUserInfo(info, null)) {
                is Result.Success -> post(ChangePasswordState.GOOGLE_SIGN_UP_SUCCESS)
                is Result.Failure -> post(ChangePasswordState.GOOGLE_SIGN_UP)
            }
        }
    }

    private fun post(status: ChangePasswordState) {
        // Every state names the same source screen, GOOGLE_SIGN_IN.
        viewState.value = ViewState(status, ViewSource(ScreenName.GOOGLE_SIGN_IN))
    }

    /** The screen sends no display event of its own. */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) = Unit
}
