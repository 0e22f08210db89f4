/*
 * Decouples the settings module from the app's navigation. Callers pass section names, tab or
 * feature keys, links or URIs, and the implementation decides where they lead. Many parameters are
 * nullable, so implementations must accept a null name, key or activity. Analytics sources travel
 * either as AnalyticsSource objects or as plain strings, depending on the call.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.user.authentication.models.SocialOptInUserInfo

/**
 * What the settings module may open in the rest of the app (sections, tabs, links, deeplinks,
 * browser, paywall, social opt-in) through the app's navigation ([DeeplinkHandler]); each call
 * tells whether it was handled.
 */
interface SettingsNavigator {

    fun openSection(name: String?): Boolean

    /**
     * Both the activity and the deeplink path may be null.
     */
    fun openSubscriptionSettings(activity: FragmentActivity?, deeplinkPath: String?): Boolean

    fun isLoggedIn(): Boolean

    fun goBack(): Boolean

    fun openSectionStack(name: String?): Boolean

    fun openTab(activity: FragmentActivity?, tabKey: String?): Boolean

    fun closeAll(): Boolean

    fun openFeature(featureKey: String?): Boolean

    /**
     * Here the url must not be null, while the activity and analytics source may be.
     */
    fun openUrl(activity: FragmentActivity?, analyticsSource: AnalyticsSource?, url: String): Boolean

    fun openUri(uri: Uri, deeplinkPath: String?): Boolean

    /**
     * isFallback is passed through to the implementation together with the uri.
     */
    fun openExternal(uri: Uri, isFallback: Boolean): Boolean

    fun openLink(linkId: String?): Boolean

    fun openSimple(name: String?): Boolean

    fun openSettings(activity: FragmentActivity?): Boolean

    fun openPaywall(activity: FragmentActivity?, deeplinkPath: String?): Boolean

    fun openInternalBrowser(activity: FragmentActivity?, uri: Uri): Boolean

    fun openDeeplinkPath(name: String?): Boolean

    fun openWithResult(activity: FragmentActivity?, actionKey: String?): Boolean

    /**
     * The deeplink itself may be null, so the implementation must handle a call with nothing to
     * open.
     */
    fun openDeeplinkUri(activity: FragmentActivity?, analyticsSource: AnalyticsSource?, deeplink: Uri?): Boolean

    fun openPage(page: String?): Boolean

    /**
     * The template must not be null, and the analytics source is given as a plain string.
     */
    fun openTemplatedDeeplink(activity: FragmentActivity?, deeplinkTemplate: String, analyticsSource: String?): Boolean

    /**
     * callbackUrl may be null; its values are untyped Any.
     */
    fun openSocialOptIn(userInfo: SocialOptInUserInfo, callbackUrl: Map<String, Any>?, analyticsSource: AnalyticsSource?): Boolean
}
