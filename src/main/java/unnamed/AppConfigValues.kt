/*
 * Adapts the configuration held by confManager to the ModuleConfiguration properties. Each getter
 * walks a nullable path through the user, subscription or application.favorites sections every
 * time it is read, so nothing is cached and a missing section at any level gives null. URL strings
 * become Uri only when present. A few members do not come from that configuration: the Google
 * client ID comes from googleSignInConfig, and extraValues, isEnabled and the premiumService
 * fallback are fixed values.
 */
package unnamed

import android.net.Uri

import fr.torralio.configuration.ConfManager
import fr.torralio.user.CookiesList

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration

import javax.inject.Inject

/**
 * Implementation of [PrivacyConfiguration] that reads the user, subscription and favorites
 * settings from the application configuration.
 */
class AppConfigValues @Inject constructor(
    val confManager: ConfManager<Configuration>,
    val googleSignInConfig: GoogleSignInConfig
) : ModuleConfiguration {

    /**
     * Null when the user section or this field is absent; user intervals are returned as stored,
     * with no default or conversion.
     */
    override val loginSuccessInterval: Double?
        get() = confManager.conf.user?.loginSuccessInterval

    /**
     * Receipt-check intervals sit under subscription.receiptCheck, so a missing subscription or
     * receiptCheck section makes every one of them null.
     */
    override val receiptSwaSuccessInterval: Double?
        get() = confManager.conf.subscription?.receiptCheck?.swaSuccessInterval

    /**
     * The let runs only on a non-null string, so an absent entry stays null instead of reaching
     * Uri.parse.
     */
    override val favoritesAddUrl: Uri?
        get() = confManager.conf.application?.favorites?.addUrl?.let { Uri.parse(it) }

    override val loginFromPushMaxInterval: Double?
        get() = confManager.conf.user?.loginFromPushMaxInterval

    override val silentAssociateReceiptUrl: Uri?
        get() = confManager.conf.subscription?.urls?.silentAssociateReceipt?.let { Uri.parse(it) }

    /**
     * Never null: falls back to "premium" when the user section or its premiumService entry is
     * missing.
     */
    override val premiumService: String
        get() = confManager.conf.user?.premiumService ?: "premium"

    override val silentLoginUrl: Uri?
        get() = confManager.conf.user?.urls?.silentLogin?.let { Uri.parse(it) }

    override val passwordResetChangeUrl: Uri?
        get() = confManager.conf.user?.urls?.passwordResetChange?.let { Uri.parse(it) }

    override val favoritesListUrl: Uri?
        get() = confManager.conf.application?.favorites?.listUrl?.let { Uri.parse(it) }

    override val receiptSwaFailureInterval: Double?
        get() = confManager.conf.subscription?.receiptCheck?.swaFailureInterval

    override val loginFailureInterval: Double?
        get() = confManager.conf.user?.loginFailureInterval

    /**
     * Not configurable here; always an empty list.
     */
    override val extraValues: List<String>
        get() = emptyList()

    override val passwordChangeUrl: Uri?
        get() = confManager.conf.user?.urls?.passwordChange?.let { Uri.parse(it) }

    override val googleLoginUrl: Uri?
        get() = confManager.conf.user?.urls?.googleLogin?.let { Uri.parse(it) }

    override val receiptMaxFailureInterval: Double?
        get() = confManager.conf.subscription?.receiptCheck?.maxFailureInterval

    override val loginMaxLogoutDelay: Double?
        get() = confManager.conf.user?.loginMaxLogoutDelay

    override val favoritesRemoveUrl: Uri?
        get() = confManager.conf.application?.favorites?.removeUrl?.let { Uri.parse(it) }

    override val associateReceiptUrl: Uri?
        get() = confManager.conf.subscription?.urls?.associateReceipt?.let { Uri.parse(it) }

    override val receiptSwaMaxInterval: Double?
        get() = confManager.conf.subscription?.receiptCheck?.swaMaxInterval

    /**
     * Comes from the injected googleSignInConfig rather than confManager, so changes to the
     * configuration do not affect it.
     */
    override val googleSignInClientId: String
        get() = googleSignInConfig.clientId

    /**
     * Favorites sync timings sit under application.favorites, next to the favorites URLs.
     */
    override val favoritesSyncMaxInterval: Double?
        get() = confManager.conf.application?.favorites?.syncMaxInterval

    override val favoritesSyncFailureInterval: Double?
        get() = confManager.conf.application?.favorites?.syncFailureInterval

    override val passwordResetRequestUrl: Uri?
        get() = confManager.conf.user?.urls?.passwordResetRequest?.let { Uri.parse(it) }

    override val googleSilentLoginUrl: Uri?
        get() = confManager.conf.user?.urls?.googleSilentLogin?.let { Uri.parse(it) }

    override val googleRefreshTokenUrl: Uri?
        get() = confManager.conf.user?.urls?.googleRefreshToken?.let { Uri.parse(it) }

    /**
     * Always true; this implementation has no switch to turn the module off.
     */
    override val isEnabled: Boolean
        get() = true

    override val receiptMaxInterval: Double?
        get() = confManager.conf.subscription?.receiptCheck?.maxInterval

    override val receiptInfoUrl: Uri?
        get() = confManager.conf.subscription?.urls?.receiptInfo?.let { Uri.parse(it) }

    override val favoritesSyncSuccessInterval: Double?
        get() = confManager.conf.application?.favorites?.syncSuccessInterval

    /**
     * Recomputed from refreshTokenUrl on each read, so it turns false as soon as the configuration
     * lacks user.authorization.refreshTokenUrl.
     */
    override val hasRefreshTokenUrl: Boolean
        get() = refreshTokenUrl != null

    /**
     * Read from user.authorization, not from user.urls like the other account endpoints.
     */
    override val refreshTokenUrl: Uri?
        get() = confManager.conf.user?.authorization?.refreshTokenUrl?.let { Uri.parse(it) }

    override val googleSignupUrl: Uri?
        get() = confManager.conf.user?.urls?.googleSignup?.let { Uri.parse(it) }

    /**
     * Passed through unchanged; null when no logout cookie list is configured.
     */
    override val logoutCookies: List<CookiesList>?
        get() = confManager.conf.user?.logoutCookies

    override val favoritesSyncFromPushMaxInterval: Double?
        get() = confManager.conf.application?.favorites?.syncFromPushMaxInterval

    override val receiptSuccessInterval: Double?
        get() = confManager.conf.subscription?.receiptCheck?.successInterval

    /**
     * Taken from the user.appleSignin block rather than user.urls.
     */
    override val appleSigninWebUrl: Uri?
        get() = confManager.conf.user?.appleSignin?.webUrl?.let { Uri.parse(it) }

    override val signupUrl: Uri?
        get() = confManager.conf.user?.urls?.signup?.let { Uri.parse(it) }

    override val loginUrl: Uri?
        get() = confManager.conf.user?.urls?.login?.let { Uri.parse(it) }

    override val loginMaxInterval: Double?
        get() = confManager.conf.user?.loginMaxInterval

    override val receiptFailureInterval: Double?
        get() = confManager.conf.subscription?.receiptCheck?.failureInterval

    override val silentReceiptInfoUrl: Uri?
        get() = confManager.conf.subscription?.urls?.silentReceiptInfo?.let { Uri.parse(it) }
}
