/*
 * Declares the app's navigation surface as one interface and gives it a second name for editorial
 * callers. Callers ask for a screen by what it is and leave the routes to the implementation.
 * Several calls return a Boolean for the caller to act on, and the interface leaves its meaning to
 * each implementation. NavigationInfo travels with most calls, and an appSettings flag comes with
 * the screens that settings can open.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import fr.torralio.versionchecker.view.AppUpdaterActivity
import io.fenteno.ext.PLYPresentation

/**
 * Opens the screens of the app by what they are (settings, login, a rubric, an app scheme or a
 * universal link …), leaving the routes to the [RouteController]. Implemented by
 * [NavigationControllerImpl].
 */
interface NavigationController {
    /**
     * The Activity may be null, as it may be in openUniversalLink, openFaq,
     * openNotificationSettings, sendContactEmail, openSubscriptionDeeplink and openUrl.
     */
    fun openScheme(schemeEvent: SchemeEvent, activity: Activity?): Boolean
    fun openUniversalLink(schemeEvent: SchemeEvent, activity: Activity?): Boolean
    /**
     * The path may be null.
     */
    fun navigateToPath(newPath: String?)
    /**
     * This takes a mutable ArrayList of actions together with the element id and uuid of the
     * article.
     */
    fun openArticleMoreBottomSheet(actions: ArrayList<EditorialBottomBarAction>, elementId: String, uuid: String, analyticsData: Map<String, Any>?, navigationInfo: NavigationInfo)
    fun openArticleSettingsBottomSheet(analyticsData: Map<String, Any>?, navigationInfo: NavigationInfo)
    /**
     * The Mon Courrier wall's login and sign-up buttons pass false as appSettings.
     */
    fun openFaq(activity: Activity?, navigationInfo: NavigationInfo, appSettings: Boolean): Boolean
    /**
     * This is the only call tied to a specific activity type, and updateUrl may be null.
     */
    fun openAppStore(activity: AppUpdaterActivity, appId: String, updateUrl: String?): Boolean
    /**
     * The URL to open the app store may be null.
     */
    fun openAppUpdate(updateState: UpdateState, openAppStoreUrl: String?): Boolean
    /**
     * Google sign-up and login each take an Intent as data; finalization takes the user info and
     * optional extra data instead.
     */
    fun openGoogleSignUp(data: Intent, navigationInfo: NavigationInfo)
    fun openGoogleSignInFinalization(userInfo: SocialOptInUserInfo, additionalInfo: Map<String, Any?>?, navigationInfo: NavigationInfo)
    fun openGoogleLogin(data: Intent, navigationInfo: NavigationInfo)
    /**
     * The configuration name and the analytics data may both be null.
     */
    fun openAuthenticationBottomSheet(configurationName: String?, analyticsData: Map<String, Any>?, navigationInfo: NavigationInfo)
    fun openNotificationSettings(activity: Activity?): Boolean
    fun openSignUp(navigationInfo: NavigationInfo, appSettings: Boolean)
    fun openLogin(navigationInfo: NavigationInfo, appSettings: Boolean)
    fun sendContactEmail(activity: Activity?, navigationInfo: NavigationInfo, appSettings: Boolean)
    fun openChangePassword(navigationInfo: NavigationInfo, appSettings: Boolean)
    /**
     * disableLink is also passed to openUrl.
     */
    fun openCustomBrowser(uri: Uri, navigationInfo: NavigationInfo, disableLink: Boolean)
    fun openCmp(cmpModuleScreen: CmpModuleScreen, navigationInfo: NavigationInfo)
    fun openLostPassword(uri: Uri, navigationInfo: NavigationInfo, appSettings: Boolean)
    fun openLicenses()
    fun openSubscription(navigationInfo: NavigationInfo, appSettings: Boolean)
    /**
     * The deeplink may be null, and the Activity may be too.
     */
    fun openSubscriptionDeeplink(activity: Activity?, navigationInfo: NavigationInfo, deeplink: String?, appSettings: Boolean)
    fun openPostSubscription(navigationInfo: NavigationInfo)
    fun openFentenoPaywall(navigationInfo: NavigationInfo, presentation: PLYPresentation)
    fun openTextSizeSettings(navigationInfo: NavigationInfo, appSettings: Boolean)
    /**
     * The title may be null; the elements list and a focused element id are passed together.
     */
    fun openRubric(title: String?, elements: List<EditorialElement>, focusedElementId: String, navigationInfo: NavigationInfo)
    fun openSettings(navigationInfo: NavigationInfo)
    fun openAppTheme(navigationInfo: NavigationInfo, appSettings: Boolean)
    fun openConditions()
    /**
     * initiatedBySwipe is passed in by the caller.
     */
    fun openFullscreenWebview(uuid: String, editorialElementId: String, initiatedBySwipe: Boolean, navigationInfo: NavigationInfo)
    /**
     * The interstitial and prestitial ad calls take no arguments and return nothing.
     */
    fun showInterstitialAd()
    fun showPrestitialAd()
    /**
     * This is the only back call here, and it takes no arguments.
     */
    fun goBack(): Boolean
    /** Closes the dialog shown under [tag] (the name of its route), if it is on screen. */
    fun dismissFragment(tag: String)
    fun openRestorePurchase(navigationInfo: NavigationInfo)
    /**
     * The general link opener: the BrowserMode is given by the caller, and a Boolean is returned
     * as with openScheme.
     */
    fun openUrl(url: String, activity: Activity?, mode: BrowserMode, disableLink: Boolean, navigationInfo: NavigationInfo): Boolean
}

/** The editorial screens and the launch rules reach the navigation under this name. */
typealias EditorialNavigator = NavigationController
