/*
 * Restores cookies kept as newline-separated text under the "cookies" key of the current account's
 * user data, and writes them back in the same form. restoreCookies parses each line against a
 * fixed URL and passes the result to updateWithConsent. It then calls saveCookies. Both methods do
 * nothing to the account when it is null.
 */
package unnamed

import android.accounts.AccountManager
import okhttp3.Cookie as CookieParsers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class AccountCookieStore(
  private val accountManager: AccountManager,
  private val accountService: AccountService,
  private val cookiesCacheService: CookiesRepository
) : CookieMigrationService {

  override fun restoreCookies(): Boolean {
    if (accountService.getAccount() == null) {
      return false
    }

    val serializedCookies =
      accountManager.getUserData(accountService.getAccount(), "cookies")
    serializedCookies?.let {
      // Lines that fail to parse are dropped by mapNotNull, so the list may be shorter than the
      // stored line count.
      val cookies = serializedCookies
        .split("\n")
        .mapNotNull {
          "http://news.example".toHttpUrlOrNull()?.let { httpUrl ->
            CookieParsers.parse(httpUrl, it)
          }
        }
      "http://news.example".toHttpUrlOrNull()?.let { url ->
        cookiesCacheService.updateWithConsent(url, cookies)
        // Rewrites the stored text so it then holds only the lines that parsed.
        saveCookies(cookies)
        return true
      }
    }

    // Reached when no "cookies" entry exists or the URL does not parse.
    return false
  }

  override fun saveCookies(cookies: List<CookieParsers>) {
    // Each cookie is followed by "\n", so the text ends with a newline that restoreCookies later
    // splits into an empty last line.
    val serializeCookies = cookies.fold(StringBuilder(), { stringBuilder, cookie ->
      stringBuilder.append(cookie).append("\n")
    }).toString()
    if (accountService.getAccount() != null) {
      accountManager.setUserData(accountService.getAccount(), "cookies", serializeCookies)
    }
  }

  companion object
}
