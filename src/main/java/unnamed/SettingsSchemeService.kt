/*
 * Declares one open call per destination that the settings and account screens can reach. Most
 * calls return nothing. Only the openUri overloads with a source or fallback flag, handleUri and
 * openPage tell the caller whether anything was opened. Screen calls take the analytics source as
 * a string, while link calls take an AnalyticsSource.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.user.authentication.models.SocialOptInUserInfo

/**
 * Opens the screens and pages the settings and account screens lead to (login, sign-up, password,
 * subscription, text size, theme, notifications, FAQ, support, conditions, links); [source] is the
 * analytics source the opened screen reports.
 */
interface SettingsSchemeService {

    fun openLogin(source: String?)

    fun openSignUp(source: String?)

    fun openChangePassword(source: String?)

    /**
     * The activity may be null.
     */
    fun openSubscription(activity: FragmentActivity?, source: String?)

    fun openRestorePurchase(source: String?)

    fun openTextSize(source: String?)

    fun openAppTheme(source: String?)

    /**
     * Takes neither an activity nor a source.
     */
    fun openConditions()

    fun openNotifications(activity: FragmentActivity?, source: String?)

    fun openRubricPersonalization(source: String?)

    fun openFaq(activity: FragmentActivity?, source: String?)

    fun openReportProblem(activity: FragmentActivity?, source: String?)

    fun openSchemeSection(activity: FragmentActivity?, source: AnalyticsSource?, uri: Uri?)

    /**
     * Accepts a null uri and reports no outcome.
     */
    fun openUri(activity: FragmentActivity?, uri: Uri?)

    /**
     * Unlike the overload above, the uri must not be null and the outcome is returned.
     */
    fun openUri(activity: FragmentActivity?, source: AnalyticsSource?, uri: Uri): Boolean

    /**
     * Takes neither an activity nor a source; isFallback is the caller's flag for this call.
     */
    fun openUri(uri: Uri, isFallback: Boolean): Boolean

    /** Opens [uri] in the app or the browser; false when nothing could open it. */
    fun handleUri(activity: FragmentActivity, source: AnalyticsSource?, uri: Uri?): Boolean

    /** Closes the login / sign-up screen once the account is signed in. */
    fun closeAuthentication()

    /** Opens the open source licences page; false when it cannot be shown. */
    fun openPage(): Boolean

    /** Opens the cookie (consent) settings. */
    fun openCookies(source: String?)

    /** Opens the forgotten-password screen (with the reset link's address when there is one). */
    fun openLink(uri: Uri, source: String?)

    /** Opens the last step of a Google sign-up (the account's name and opt-ins). */
    fun sendSocialOptIn(userInfo: SocialOptInUserInfo, additionalInformations: Map<String, Any>?, initialSource: AnalyticsSource?)
}
