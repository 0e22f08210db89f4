/*
 * Suspends and wraps the refresh token in UserResult, so callers await it in a coroutine.
 */
package unnamed

import unnamed.UserResult as Result

/**
 * The single sign-on call of the user API: trades a Google ID token for the refresh token the
 * back end signs the user in with.
 */
interface AsyncLookup {
    suspend fun request(idToken: String): Result<String>
}
