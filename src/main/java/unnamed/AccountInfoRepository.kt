/*
 * A suspend API over the stored account; each call reports its outcome as a UserResult, imported
 * here as Result2. It loads the stored credentials, fetches and saves the user info request, and
 * clears the credentials.
 */
package unnamed

import unnamed.UserResult as Result2

/**
 * Reads and writes the stored login of the user (e-mail or Google refresh token) through the
 * [AccountService]; [StateMachine] is the implementation.
 */
interface AccountInfoRepository {
    suspend fun loadAccount(): Result2<AccountCredentials>

    suspend fun fetchUserInfo(): Result2<AuthRequest>

    suspend fun saveUserInfo(request: AuthRequest): Result2<Unit>

    /** Removes the stored login (logout). */
    suspend fun clearCredentials(): Result2<Unit>
}
