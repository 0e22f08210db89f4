/*
 * Read-only settings: endpoints are nullable Uris, and intervals are nullable Doubles whose unit
 * this interface does not fix. Only premiumService, googleSignInClientId, extraValues, isEnabled
 * and hasRefreshTokenUrl are non-null. Every user of a Uri or an interval therefore needs a path
 * for an absent value.
 */
package unnamed

import android.net.Uri
import fr.torralio.user.CookiesList

/**
 * Configuration of the user-account module: the account, password, Google, receipt and favorites
 * endpoints and the intervals of the background checks (see [AppConfigValues]).
 */
interface ModuleConfiguration {
    /**
     * Login has its own success, failure, max, max-logout-delay and from-push values; favourites
     * sync and receipts follow the same pattern.
     */
    val loginSuccessInterval: Double?
    val receiptSwaSuccessInterval: Double?
    val favoritesAddUrl: Uri?
    val loginFromPushMaxInterval: Double?
    val silentAssociateReceiptUrl: Uri?
    val premiumService: String
    /**
     * The silent variants (silentLoginUrl, silentAssociateReceiptUrl, silentReceiptInfoUrl) each
     * sit alongside a matching non-silent URL.
     */
    val silentLoginUrl: Uri?
    val passwordResetChangeUrl: Uri?
    val favoritesListUrl: Uri?
    val receiptSwaFailureInterval: Double?
    val loginFailureInterval: Double?
    val extraValues: List<String>
    val passwordChangeUrl: Uri?
    val googleLoginUrl: Uri?
    val receiptMaxFailureInterval: Double?
    val loginMaxLogoutDelay: Double?
    val favoritesRemoveUrl: Uri?
    val associateReceiptUrl: Uri?
    val receiptSwaMaxInterval: Double?
    val googleSignInClientId: String
    /**
     * Favourites sync has its own max, failure, success and from-push intervals, apart from
     * login's.
     */
    val favoritesSyncMaxInterval: Double?
    val favoritesSyncFailureInterval: Double?
    val passwordResetRequestUrl: Uri?
    val googleSilentLoginUrl: Uri?
    val googleRefreshTokenUrl: Uri?
    val isEnabled: Boolean
    /**
     * Receipts carry two sets of intervals: the plain ones and the receiptSwa ones.
     */
    val receiptMaxInterval: Double?
    val receiptInfoUrl: Uri?
    val favoritesSyncSuccessInterval: Double?
    val hasRefreshTokenUrl: Boolean
    /**
     * Nothing here makes hasRefreshTokenUrl agree with whether this Uri is null.
     */
    val refreshTokenUrl: Uri?
    val googleSignupUrl: Uri?
    val logoutCookies: List<CookiesList>?
    val favoritesSyncFromPushMaxInterval: Double?
    val receiptSuccessInterval: Double?
    val appleSigninWebUrl: Uri?
    val signupUrl: Uri?
    val loginUrl: Uri?
    val loginMaxInterval: Double?
    val receiptFailureInterval: Double?
    val silentReceiptInfoUrl: Uri?
}
