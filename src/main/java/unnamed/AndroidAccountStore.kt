/*
 * Keeps one account of the given type in the Android AccountManager: it adds the account with a
 * password and user data, reads back its name, password and chosen user data, and removes it. Each
 * public call gives a helper the delays 1, 2 and 3 seconds. After a failed attempt the helper
 * waits that delay minus the seconds the attempt already took, then recurses with the rest of the
 * array, so at most four attempts run before the last failure is returned. Fetching and removing
 * find the account through getAccount.
 */
package unnamed

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.delay
import unnamed.Result2 as Result

class AndroidAccountStore(
    private val accountManager: AccountManager,
    private val accountType: String,
    private val errorBuilder: Consentable
) : AccountService {

    override suspend fun removeAccount(): Result<ErrorEvent, Unit> {
        // Three delays mean up to four attempts in total.
        return removeAccountWithRetry(arrayOf(1L, 2L, 3L))
    }

    override suspend fun fetchAccount(userDataKeys: ArrayList<String>): Result<ErrorEvent, AccountCredentials> {
        return fetchAccountWithRetry(userDataKeys, arrayOf(1L, 2L, 3L))
    }

    override suspend fun addAccount(
        accountName: String,
        password: String,
        userData: LinkedHashMap<String, String>
    ): Result<ErrorEvent, Unit> {
        return addAccountWithRetry(accountName, password, userData, arrayOf(1L, 2L, 3L))
    }

    // region implementation

    private suspend fun fetchAccountWithRetry(
        userDataKeys: ArrayList<String>,
        retryDelays: Array<Long>
    ): Result<ErrorEvent, AccountCredentials> {
        // Taken before any AccountManager call, so the wait below can subtract this attempt's own
        // running time.
        val crashDate = Date()
        // Every failure path leaves the block through return@run, so each outcome reaches the
        // retry check below as a single Result.
        val result: Result<ErrorEvent, AccountCredentials> = run {
            val account = try {
                // When no account of the type exists, the failure carries no underlying error and
                // is still retried.
                getAccount() ?: return@run Result.Failure(
                    ErrorEvent(
                        errorBuilder, 10, hashMapOf(
                            "lmd_error_opt_out_of_analytics_tracking" to true,
                            "lmd_error_underlying_error_key" to null
                        )
                    )
                )

            } catch (exception: Exception) {
                val error = LmdError.keyStoreAccessError(errorBuilder, exception)
                return@run Result.Failure(
                    ErrorEvent(
                        errorBuilder, 13, hashMapOf(
                            "lmd_error_opt_out_of_analytics_tracking" to true,
                            "lmd_error_underlying_error_key" to error
                        )
                    )
                )
            }

            val username = account.name
            val password = try {
                accountManager.getPassword(account)
            } catch (exception: Exception) {
                val error = LmdError.keyStoreAccessError(errorBuilder, exception)
                return@run Result.Failure(ErrorEvent.accountNotFound(errorBuilder, error))
            }
            // A missing password fails the whole read instead of returning credentials without
            // one.
            if (password == null) {
                return@run Result.Failure(ErrorEvent.accountNotFound(errorBuilder, null))
            }

            // Keys whose user data cannot be read are left out of the map
            val userData = HashMap<String, String>()
            for (userDataKey in userDataKeys) {
                try {
                    // getUserData may return null, and assigning that to a non-null String throws,
                    // so such a key also lands in the catch and is skipped.
                    val value: String = accountManager.getUserData(account, userDataKey)
                    userData[userDataKey] = value
                } catch (e: Exception) {
                    Logger.e("$userDataKey not found in the account")
                }
            }

            Result.Success(AccountCredentials(username, password, userData))
        }
        if (result !is Result.Failure) {
            return result
        }
        if (retryDelays.isEmpty()) {
            // With no delays left, the error from this last attempt is returned.
            return Result.Failure(result.error)
        }
        // The next delay counts from the start of this attempt
        val delaySeconds = max(0L, retryDelays.first() - DateUtils.secondsSince(crashDate))
        val remainingRetryValues = retryDelays.copyOfRange(1, retryDelays.size)
        Logger.e("Retrying to recover the Android account in ${delaySeconds}s. Remaining attempts: ${remainingRetryValues.size}.")
        // Waits in milliseconds: with delay 2 after a 0 s attempt it sleeps 2000 ms, and after a 5
        // s attempt max clamps the wait to 0 and it retries at once.
        delay(delaySeconds * 1000)
        return fetchAccountWithRetry(userDataKeys, remainingRetryValues)
    }

    private suspend fun addAccountWithRetry(
        accountName: String,
        password: String,
        userData: Map<String, String>,
        retryDelays: Array<Long>
    ): Result<ErrorEvent, Unit> {
        val crashDate = Date()
        // The account takes the caller's name and the store's type, and each user data entry
        // becomes a string in the bundle.
        val account = Account(accountName, accountType)
        val bundle = Bundle()
        userData.forEach { (key, value) -> bundle.putString(key, value) }

        // Stays null when addAccountExplicitly returns false without throwing, so the final
        // failure may carry no underlying error.
        var error: BaseError? = null
        val dataSaved = try {
            accountManager.addAccountExplicitly(account, password, bundle)
        } catch (exception: Exception) {
            error = LmdError.keyStoreAccessError(errorBuilder, exception)
            false
        }

        if (dataSaved) {
            return Result.Success(Unit)
        }
        if (retryDelays.isEmpty()) {
            return Result.Failure(ErrorEvent(errorBuilder, 11, hashMapOf("lmd_error_underlying_error_key" to error)))
        }
        val delaySeconds = max(0L, retryDelays.first() - DateUtils.secondsSince(crashDate))
        val remainingRetryValues = retryDelays.copyOfRange(1, retryDelays.size)
        Logger.e("Retrying add account explicitly in ${delaySeconds}s. Remaining attempts: ${remainingRetryValues.size}.")
        delay(delaySeconds * 1000)
        return addAccountWithRetry(accountName, password, userData, remainingRetryValues)
    }

    suspend fun removeAccountWithRetry(retryDelays: Array<Long>): Result<ErrorEvent, Unit> {
        val crashDate = Date()
        // Checked on every attempt, so if no account of the type exists the removal counts as
        // done.
        val account = getAccount() ?: return Result.Success(Unit)
        var error: BaseError? = null
        val deleteResponse =
            try {
                accountManager.removeAccountExplicitly(account)
            } catch (exception: Exception) {
                error = LmdError.keyStoreAccessError(errorBuilder, exception)
                false
            }

        if (deleteResponse) {
            return Result.Success(Unit)
        }
        if (retryDelays.isEmpty()) {
            return Result.Failure(ErrorEvent(errorBuilder, 12, hashMapOf("lmd_error_underlying_error_key" to error)))
        }
        val delaySeconds = max(0L, retryDelays.first() - DateUtils.secondsSince(crashDate))
        val remainingRetryValues = retryDelays.copyOfRange(1, retryDelays.size)
        Logger.e("Retrying remove account explicitly in ${delaySeconds}s. Remaining attempts: ${remainingRetryValues.size}.")
        delay(delaySeconds * 1000)
        return removeAccountWithRetry(remainingRetryValues)
    }


    override fun getAccount(): Account? {
        // If several accounts share the type, only the first one returned is read or removed.
        return accountManager.getAccountsByType(accountType).firstOrNull()
    }

    // endregion

}
