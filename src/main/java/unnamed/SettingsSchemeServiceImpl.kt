/*
 * Forwards each SettingsSchemeService call to NavigationController, wrapping the string source in
 * a NavigationInfo. Link calls build a SchemeEvent from the uri and source and pass it to
 * openScheme with the activity. Where the interface returns a Boolean, openScheme's result is that
 * Boolean.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.cmp.CmpModuleScreen
import javax.inject.Inject

/**
 * Opens the settings and account screens through the app's [NavigationController]. The screens
 * are opened from the settings screen itself, so none asks for the settings screen underneath;
 * links go through the app's scheme handling (app deeplinks and web links).
 */
class SettingsSchemeServiceImpl @Inject constructor(
    private val navigationController: NavigationController
) : SettingsSchemeService {

    /**
     * Only the middle field carries the source; for example, navigationInfo("menu") gives
     * NavigationInfo(null, "menu", null).
     */
    private fun navigationInfo(source: String?) = NavigationInfo(null, source, null)

    override fun openLogin(source: String?) = navigationController.openLogin(navigationInfo(source), false)

    override fun openSignUp(source: String?) = navigationController.openSignUp(navigationInfo(source), false)

    override fun openChangePassword(source: String?) =
        navigationController.openChangePassword(navigationInfo(source), false)

    override fun openSubscription(activity: FragmentActivity?, source: String?) =
        navigationController.openSubscription(navigationInfo(source), false)

    /**
     * openRestorePurchase takes only the NavigationInfo, without the trailing flag the other
     * screen calls pass.
     */
    override fun openRestorePurchase(source: String?) =
        navigationController.openRestorePurchase(navigationInfo(source))

    override fun openTextSize(source: String?) =
        navigationController.openTextSizeSettings(navigationInfo(source), false)

    override fun openAppTheme(source: String?) = navigationController.openAppTheme(navigationInfo(source), false)

    override fun openConditions() = navigationController.openConditions()

    /**
     * The notification settings are opened from the activity alone.
     */
    override fun openNotifications(activity: FragmentActivity?, source: String?) {
        navigationController.openNotificationSettings(activity)
    }

    /** The app has no rubric personalization screen (its settings list has no such row). */
    override fun openRubricPersonalization(source: String?) = Unit

    /**
     * The FAQ gets both the activity and the source.
     */
    override fun openFaq(activity: FragmentActivity?, source: String?) {
        navigationController.openFaq(activity, navigationInfo(source), false)
    }

    /** Reporting a problem writes to the support address. */
    override fun openReportProblem(activity: FragmentActivity?, source: String?) =
        navigationController.sendContactEmail(activity, navigationInfo(source), false)

    /**
     * A null uri opens nothing. Otherwise the uri goes with its source to openScheme, and the
     * result is dropped because this call returns Unit.
     */
    override fun openSchemeSection(activity: FragmentActivity?, source: AnalyticsSource?, uri: Uri?) {
        uri?.let { navigationController.openScheme(SchemeEvent(it, source), activity) }
    }

    /**
     * Same as openSchemeSection, but the SchemeEvent carries no analytics source.
     */
    override fun openUri(activity: FragmentActivity?, uri: Uri?) {
        uri?.let { navigationController.openScheme(SchemeEvent(it, null), activity) }
    }

    override fun openUri(activity: FragmentActivity?, source: AnalyticsSource?, uri: Uri): Boolean =
        navigationController.openScheme(SchemeEvent(uri, source), activity)

    /**
     * openScheme runs with no activity and no source.
     */
    override fun openUri(uri: Uri, isFallback: Boolean): Boolean =
        navigationController.openScheme(SchemeEvent(uri, null), null)

    /**
     * A null uri gives false without calling openScheme; otherwise openScheme's own answer is
     * returned.
     */
    override fun handleUri(activity: FragmentActivity, source: AnalyticsSource?, uri: Uri?): Boolean =
        uri?.let { navigationController.openScheme(SchemeEvent(it, source), activity) } ?: false

    /**
     * A plain goBack closes whatever screen is on top, so this must be called while the
     * authentication screen is the top one.
     */
    override fun closeAuthentication() {
        navigationController.goBack()
    }

    /**
     * openLicenses' outcome is not consulted, so this always returns true.
     */
    override fun openPage(): Boolean {
        navigationController.openLicenses()
        return true
    }

    /**
     * The source arrives as an AnalyticsSource, and its key becomes the NavigationInfo source; a
     * null source leaves that field null.
     */
    override fun sendSocialOptIn(
        userInfo: SocialOptInUserInfo,
        additionalInformations: Map<String, Any>?,
        initialSource: AnalyticsSource?
    ) = navigationController.openGoogleSignInFinalization(userInfo, additionalInformations, NavigationInfo(null, initialSource?.key, null))

    /**
     * openLink leads to the lost-password screen, which receives the uri along with the source.
     */
    override fun openLink(uri: Uri, source: String?) =
        navigationController.openLostPassword(uri, navigationInfo(source), false)

    /**
     * Cookies open the CMP module directly on its PARAMETERS screen.
     */
    override fun openCookies(source: String?) =
        navigationController.openCmp(CmpModuleScreen.PARAMETERS, navigationInfo(source))
}
