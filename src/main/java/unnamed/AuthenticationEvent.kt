/*
 * SignInViewModel emits one of these events for each step of a login or sign-up, and the observer
 * turns it into loading, success, error or Google opt-in UI. DialogData wraps the error, while the
 * three AnalyticsEvent classes only supply fixed event names.
 */
package unnamed

import fr.torralio.user.authentication.models.SocialOptInUserInfo

/** What the login / sign-up screen shows next, as [SignInViewModel] reports it to [AuthStateObserver]. */
sealed class AuthenticationEvent {
    object LoadingEvent : AuthenticationEvent()

    /**
     * result may be null, so observers check it before telling a new account from an existing one.
     */
    class SuccessEvent(val mode: AuthMode, val result: SignupResult?) : AuthenticationEvent()

    /** [loginMode] is the screen (login or sign-up) a social attempt started from. */
    class ErrorEvent(val mode: AuthMode, val dialogData: DialogData, val loginMode: LoginMode) : AuthenticationEvent()

    /** A Google account without a stored account: its sign-up is finished on the Google screen. */
    class SocialOptInEvent(val userInfo: SocialOptInUserInfo) : AuthenticationEvent()
}

/** How a sign-up ended: a new account, or an account that already existed and was signed in. */
enum class SignupResult { NEW_ACCOUNT, EXISTING_ACCOUNT }

/** The error of a failed login or sign-up as the screen shows it: a field message or a dialog. */
class DialogData(val error: BaseError) {
    /**
     * Each getter reads the wrapped error again on every call, so DialogData keeps no copy of the
     * code, title or message.
     */
    val code: Int get() = error.code

    fun title(): String = error.getTitle()

    fun message(): String = error.getDisplayMessage()
}

/** Sign-up failure, sent to analytics. */
class SignupEvent : AnalyticsEvent() {
    override val name get(): String = "signup_failure"
}

/** Display of the login screen, sent to analytics. */
class LoginDisplayEvent : AnalyticsEvent() {
    override val name get(): String = "login_display"
}

/** Tap on the "create an account" footer of the login screen, sent to analytics. */
class SignUpClickEvent : AnalyticsEvent() {
    override val name get(): String = "signup_click"
}
