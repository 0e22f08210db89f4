/*
 * Each auth action sets LoadingEvent synchronously, then launches in viewModelScope and posts one
 * success or error event to authStateLiveData, which the screen observes. Sign-up reads the two
 * opt-in flags set through the setters, so the checkboxes must be reported before signup is
 * called. Tracking wraps an event with its source in AnalyticsEvent2. Service results are
 * UserResult, imported as Result.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.user.authentication.models.EmailOptInUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.UserResult as Result

/**
 * View model of the login / sign-up screen ([AuthenticationFragment]): runs the e-mail login and
 * sign-up and the Google sign-in result through the user services and reports each step as an
 * [AuthenticationEvent].
 */
class SignInViewModel(
    dispatcher: AppDispatchers,
    val userAuthService: InternalUserAuthService,
    val userInfoService: UserInfoService,
    val userSsoService: SocialAuthRepository,
    val userModuleConfiguration: ModuleConfiguration,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /**
     * Holds only the latest event, and LiveData hands that last value to each new observer.
     */
    val authStateLiveData = MutableLiveData<AuthenticationEvent>()

    /** The display event of the screen (login or sign-up), sent when the screen shows. */
    var displayEvent: AnalyticsEvent? = null

    /** The sign-up opt-ins: the publisher's news and offers, and its partners' offers. */
    var timesOptIn = false
    var partnersOptIn = false

    /**
     * Nothing is tracked until displayEvent has been set.
     */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) {
        displayEvent?.let { track(AnalyticsEvent2(it, analyticsSource)) }
    }

    fun trackEvent(event: AnalyticsEvent, source: AnalyticsSource?) = track(AnalyticsEvent2(event, source))

    fun setTimesOptInChecked(checked: Boolean) {
        timesOptIn = checked
    }

    fun setPartnersOptInChecked(checked: Boolean) {
        partnersOptIn = checked
    }

    /** The Google sign-in request of the sign-up screen: 13 from the settings, 11 from elsewhere. */
    fun getSignInRequestCode(screenName: ScreenName?): Int = if (screenName == ScreenName.SETTINGS) 13 else 11

    fun login(email: String, password: String) {
        // Setting value requires the main thread. The later assignments inside launch rely on
        // viewModelScope running on the main dispatcher.
        authStateLiveData.value = AuthenticationEvent.LoadingEvent
        viewModelScope.launch {
            // A failure carries both AuthMode.LOGIN and LoginMode.LOGIN; the error becomes
            // DialogData.
            when (val result = userAuthService.signIn(AuthRequest.LoginRequest(email, password))) {
                is Result.Success -> authStateLiveData.value = AuthenticationEvent.SuccessEvent(AuthMode.LOGIN, null)
                is Result.Failure -> authStateLiveData.value =
                    AuthenticationEvent.ErrorEvent(AuthMode.LOGIN, DialogData(result.error), LoginMode.LOGIN)
            }
        }
    }

    fun signup(email: String, password: String) {
        authStateLiveData.value = AuthenticationEvent.LoadingEvent
        viewModelScope.launch {
            // The coroutine starts straight away on the main thread, so the opt-ins are read when
            // signup is called.
            val info = EmailOptInUserInfo(email, password, timesOptIn, partnersOptIn)
            when (val result = userAuthService.signUp(info)) {
                is Result.Success -> authStateLiveData.value =
                    AuthenticationEvent.SuccessEvent(AuthMode.SIGNUP, SignupResult.NEW_ACCOUNT)
                is Result.Failure -> authStateLiveData.value =
                    AuthenticationEvent.ErrorEvent(AuthMode.SIGNUP, DialogData(result.error), LoginMode.SIGN_UP)
            }
        }
    }

    /** The Google account chosen on the login or sign-up screen: signs in, or finishes a sign-up. */
    fun handleGoogleSignIn(intent: Intent, loginMode: LoginMode) {
        // loginMode is used only to label a failure.
        authStateLiveData.value = AuthenticationEvent.LoadingEvent
        viewModelScope.launch {
            // The Google ID token is traded for the back end's refresh token (GoogleSignInFlow, through the SSO
            // service), which signs the user in; without that repository the account is read from the intent.
            val repository = userSsoService as? SocialUserAuthRepository
            // Whichever path runs must yield a Result. A Success whose value is
            // SocialOptInUserInfoResult means the account still needs the opt-in step, so
            // SocialOptInEvent carries its user info; any other value counts as signed in.
            when (val result = repository?.let { withContext(Dispatchers.IO) { GoogleSignInFlow(intent, it, null).execute() } } ?: userSsoService.handleSignInResult(intent, null)) {
                is Result.Success -> authStateLiveData.value = when (val value = result.value) {
                    is SocialOptInResult.SocialOptInUserInfoResult -> AuthenticationEvent.SocialOptInEvent(value.userInfo)
                    else -> AuthenticationEvent.SuccessEvent(AuthMode.SOCIAL, null)
                }
                is Result.Failure -> authStateLiveData.value =
                    AuthenticationEvent.ErrorEvent(AuthMode.SOCIAL, DialogData(result.error), loginMode)
            }
        }
    }
}
