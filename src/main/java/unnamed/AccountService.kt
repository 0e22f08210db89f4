/*
 * The suspend operations report their outcome as a Result2 whose failure side is an ErrorEvent;
 * getAccount is a plain call whose Account may be null.
 */
package unnamed

import android.accounts.Account

/**
 * Keeps the signed-in user's account (name, password and user data) in the system account
 * store; [AndroidAccountStore] is the implementation.
 */
interface AccountService {
    suspend fun removeAccount(): Result2<ErrorEvent, Unit>

    /**
     * userDataKeys names the user-data entries to read back together with the credentials.
     */
    suspend fun fetchAccount(userDataKeys: ArrayList<String>): Result2<ErrorEvent, AccountCredentials>

    suspend fun addAccount(
        accountName: String,
        password: String,
        userData: LinkedHashMap<String, String>
    ): Result2<ErrorEvent, Unit>

    fun getAccount(): Account?
}
