/*
 * Maps the settings navigator's calls onto the navigation controller, the configuration, the CMP
 * helper and the user info service. Most methods wrap their string argument in a NavigationInfo
 * and return true once the controller call returns. openUrl, openPaywall, openInternalBrowser,
 * openWithResult and openDeeplinkUri instead return the controller's own result. openSettings
 * returns false for a null activity. openTemplatedDeeplink returns false when no selection code
 * exists or when any exception is caught.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.samskivert.mustache.Mustache
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import javax.inject.Inject
import unnamed.NavigationController as EditorialNavigator

/**
 * Every NavigationInfo built here has null as its first and third argument. Only the middle
 * argument varies, and it is sometimes null too.
 */
class DeeplinkHandler @Inject constructor(
    private val navigationController: EditorialNavigator,
    private val confManager: ConfManager<Configuration>,
    private val cmpDisplayHelper: CmpManagerContract,
    private val userInfoService: UserInfoService
) : SettingsNavigator {

    /**
     * Passes the name to openSignUp; the result is true whatever the controller does.
     */
    override fun openSection(name: String?): Boolean {
        val navigationInfo = NavigationInfo(null, name, null)
        navigationController.openSignUp(navigationInfo, false)
        return true
    }

    /**
     * The safe-call chain yields null if the configuration has no subscription or deeplinks entry,
     * and that null is handed to openSubscriptionDeeplink as is.
     */
    override fun openSubscriptionSettings(activity: FragmentActivity?, deeplinkPath: String?): Boolean {
        val deeplink = confManager.getConf().subscription?.deeplinks?.settingsSubscriptionDeeplink
        val navigationInfo = NavigationInfo(null, deeplinkPath, null)
        navigationController.openSubscriptionDeeplink(activity, navigationInfo, deeplink, false)
        return true
    }

    /**
     * Reports the user's login state; nothing is navigated.
     */
    override fun isLoggedIn(): Boolean = userInfoService.getUserInfo().isLoggedIn()

    override fun goBack(): Boolean {
        navigationController.goBack()
        return true
    }

    /**
     * Routes to openLogin with the name.
     */
    override fun openSectionStack(name: String?): Boolean {
        val navigationInfo = NavigationInfo(null, name, null)
        navigationController.openLogin(navigationInfo, false)
        return true
    }

    /**
     * Routes to sendContactEmail with the activity and the tab key.
     */
    override fun openTab(activity: FragmentActivity?, tabKey: String?): Boolean {
        val navigationInfo = NavigationInfo(null, tabKey, null)
        navigationController.sendContactEmail(activity, navigationInfo, false)
        return true
    }

    /**
     * Calls openLicenses with no arguments and always returns true.
     */
    override fun closeAll(): Boolean {
        navigationController.openLicenses()
        return true
    }

    /**
     * Routes to openChangePassword with the feature key.
     */
    override fun openFeature(featureKey: String?): Boolean {
        val navigationInfo = NavigationInfo(null, featureKey, null)
        navigationController.openChangePassword(navigationInfo, false)
        return true
    }

    /**
     * Parses the string into a Uri for a SchemeEvent and returns whether openScheme handled it.
     */
    override fun openUrl(activity: FragmentActivity?, analyticsSource: AnalyticsSource?, url: String): Boolean {
        return navigationController.openScheme(SchemeEvent(Uri.parse(url), analyticsSource), activity)
    }

    /**
     * Routes the uri to openLostPassword, with the deeplink path in the NavigationInfo.
     */
    override fun openUri(uri: Uri, deeplinkPath: String?): Boolean {
        val navigationInfo = NavigationInfo(null, deeplinkPath, null)
        navigationController.openLostPassword(uri, navigationInfo, false)
        return true
    }

    /**
     * Passes isFallback through as openCustomBrowser's third argument, where the other methods
     * pass false.
     */
    override fun openExternal(uri: Uri, isFallback: Boolean): Boolean {
        val navigationInfo = NavigationInfo(null, null, null)
        navigationController.openCustomBrowser(uri, navigationInfo, isFallback)
        return true
    }

    /**
     * Routes to openTextSizeSettings with the link id.
     */
    override fun openLink(linkId: String?): Boolean {
        val navigationInfo = NavigationInfo(null, linkId, null)
        navigationController.openTextSizeSettings(navigationInfo, false)
        return true
    }

    /**
     * Routes to openAppTheme with the name.
     */
    override fun openSimple(name: String?): Boolean {
        val navigationInfo = NavigationInfo(null, name, null)
        navigationController.openAppTheme(navigationInfo, false)
        return true
    }

    /**
     * A null activity returns false without showing anything. Otherwise the CMP parameters are
     * shown with SettingsSource.
     */
    override fun openSettings(activity: FragmentActivity?): Boolean {
        activity ?: return false
        cmpDisplayHelper.showCmpParameters(activity, SettingsSource)
        return true
    }

    /**
     * Calls openNotificationSettings with the activity only and returns its result.
     */
    override fun openPaywall(activity: FragmentActivity?, deeplinkPath: String?): Boolean {
        return navigationController.openNotificationSettings(activity)
    }

    /**
     * Opens the uri's string form in INTERNAL_BROWSER mode with links enabled and returns the
     * controller's result.
     */
    override fun openInternalBrowser(activity: FragmentActivity?, uri: Uri): Boolean {
        val navigationInfo = NavigationInfo(null, null, null)
        return navigationController.openUrl(
            uri.toString(),
            activity,
            BrowserMode.INTERNAL_BROWSER,
            disableLink = false,
            navigationInfo
        )
    }

    /**
     * Routes to openRestorePurchase, which takes only the NavigationInfo.
     */
    override fun openDeeplinkPath(name: String?): Boolean {
        val navigationInfo = NavigationInfo(null, name, null)
        navigationController.openRestorePurchase(navigationInfo)
        return true
    }

    /**
     * Routes to openFaq and returns its result rather than a fixed true.
     */
    override fun openWithResult(activity: FragmentActivity?, actionKey: String?): Boolean {
        val navigationInfo = NavigationInfo(null, actionKey, null)
        return navigationController.openFaq(activity, navigationInfo, false)
    }

    /**
     * A null deeplink returns false. Otherwise the SchemeEvent is built with its three extra flags
     * set to false.
     */
    override fun openDeeplinkUri(activity: FragmentActivity?, analyticsSource: AnalyticsSource?, deeplink: Uri?): Boolean {
        return deeplink?.let {
            navigationController.openScheme(SchemeEvent(it, analyticsSource, false, false, false), activity)
        } ?: false
    }

    /**
     * Routes to openPostSubscription with the page.
     */
    override fun openPage(page: String?): Boolean {
        val navigationInfo = NavigationInfo(null, page, null)
        navigationController.openPostSubscription(navigationInfo)
        return true
    }

    override fun openTemplatedDeeplink(activity: FragmentActivity?, deeplinkTemplate: String, analyticsSource: String?): Boolean {
        return try {
            // HTML escaping is off so URL characters such as & are inserted as is rather than as
            // entities.
            val template = Mustache.compiler().escapeHTML(false).compile(deeplinkTemplate)
            val message = HashMap<String, Any>()
            userInfoService.getUserInfo().selectionCode?.let { message["selection_code"] = it } ?: return false
            // A blank or null analytics source gives a null AnalyticsSource. The openScheme result
            // is not used; true follows whenever no exception is thrown.
            navigationController.openScheme(
                SchemeEvent(
                    Uri.parse(template.execute(message)),
                    analyticsSource?.takeIf { it.isNotBlank() }?.let { AnalyticsSource(it, null) }
                ),
                activity
            )
            true
        } catch (e: Exception) {
            // Compile, render and parse errors all end here, are logged, and give false.
            Logger.e(e)
            false
        }
    }

    override fun openSocialOptIn(userInfo: SocialOptInUserInfo, callbackUrl: Map<String, Any>?, analyticsSource: AnalyticsSource?): Boolean {
        // Only the analytics source key goes into the NavigationInfo; the user info and callback
        // map are passed to openGoogleSignInFinalization directly.
        val navigationInfo = NavigationInfo(null, analyticsSource?.key, null)
        navigationController.openGoogleSignInFinalization(userInfo, callbackUrl, navigationInfo)
        return true
    }
}
