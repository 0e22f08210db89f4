/*
 * Read-only settings for account and privacy services: most services pair a nullable Uri with a
 * nullable Double timeout, alongside the platform, user agent, tags, cookie lists and flags that
 * turn favorites and alerts sync on or off.
 */
package unnamed

import android.net.Uri
import fr.torralio.user.CookiesList

interface PrivacyConfiguration {
    /**
     * Every URL and timeout is nullable, and the interface states no unit for timeouts.
     */
    val loginTimeout: Double?
    val logoutTimeout: Double?
    val loginUrl: Uri?
    val registerTimeout: Double?
    val logoutUrl: Uri?
    val platform: String
    val registerUrl: Uri?
    val passwordResetUrl: Uri?
    val accountUrl: Uri?
    val passwordResetTimeout: Double?
    val accountTimeout: Double?
    val tags: List<String>
    val subscriptionUrl: Uri?
    val receiptUrl: Uri?
    val subscriptionTimeout: Double?
    val receiptTimeout: Double?
    val newslettersUrl: Uri?
    val newslettersUpdateUrl: Uri?
    val newslettersTimeout: Double?
    val userAgent: String
    val newslettersUpdateTimeout: Double?
    val favoritesTimeout: Double?
    val favoritesUrl: Uri?
    val favoritesSyncUrl: Uri?
    val readHistoryUrl: Uri?
    val isFavoritesSyncEnabled: Boolean
    val readHistoryTimeout: Double?
    val alertsUrl: Uri?
    val alertsTimeout: Double?
    val isAlertsSyncEnabled: Boolean
    /**
     * The alerts update, favorites sync and privacy URLs have no matching timeout.
     */
    val alertsUpdateUrl: Uri?
    val productsUrl: Uri?
    val cookiesLists: List<CookiesList>?
    val productsTimeout: Double?
    val cookiesTimeout: Double?
    val cookiesUrl: Uri?
    val deviceUrl: Uri?
    val consentUrl: Uri?
    val deviceTimeout: Double?
    val consentTimeout: Double?
    val privacyUrl: Uri?
}
