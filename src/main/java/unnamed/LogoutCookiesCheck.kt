/*
 * Fetches the logout cookies from the user account source and saves them to the cookie store. It
 * fails when the source returns no list.
 */
package unnamed

import fr.torralio.user.CookiesList
import kotlinx.coroutines.CoroutineScope

class LogoutCookiesCheck(
    private val repository: AuthRepository,
    private val forceSync: Boolean
) {
    suspend fun check(scope: CoroutineScope): Result<LocalizedError, Unit> {
        val cookies: List<CookiesList>? = repository.userAccountDataSource.logoutCookies()
        // A null list gives a subscription-finalize failure whose temporary flag follows
        // forceSync. An empty list still counts as success and is saved.
        return cookies?.run {
            repository.cookieStore.save(this)
            Result.Success(Unit)
        } ?: Result.Failure(
            LocalizedError.subscriptionFinalizeFailed(
                builder = repository.errorBuilder,
                temporary = forceSync,
                e = TechnicalError.create(repository.errorBuilder, IllegalStateException("logout-cookies"))
            )
        )
    }
}
