/*
 * Plugs the app into Android's AccountManager as an authenticator, with AuthenticationService
 * serving as both its Context and its host. Only account creation does real work: it returns an
 * intent for MainActivity that carries the AccountAuthenticatorResponse. The other callbacks log
 * through Timber and then return null, return a false result or throw, so the system gets no
 * tokens, credentials or properties from this class.
 */
package unnamed

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.content.Intent
import android.os.Bundle

import com.evdarix.courrierinternationallemag.application.authenticator.AuthenticationService
import com.evdarix.courrierinternationallemag.features.home.MainActivity

internal class AccountAuthenticator(
    private val authenticationService: AuthenticationService
) : AbstractAccountAuthenticator(authenticationService) {
    override fun addAccount(response: AccountAuthenticatorResponse, accountType: String, authTokenType: String?, requiredFeatures: Array<String>?, options: Bundle): Bundle {
        // The intent carries the response extra so that the launched activity can reply to
        // AccountManager when it finishes. Returning KEY_INTENT makes the system start that
        // activity instead of adding an account directly.
        val notSignedInIntent = Intent(authenticationService, MainActivity::class.java)
        notSignedInIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        val bundle = Bundle()
        bundle.putParcelable(AccountManager.KEY_INTENT, notSignedInIntent)
        return bundle
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle): Bundle? {
        Timber.i("confirmCredentials()")
        return null
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle {
        Timber.i("editProperties()")
        // Every request to edit properties fails with UnsupportedOperationException after the log
        // line.
        throw UnsupportedOperationException()
    }

    @Throws(NetworkErrorException::class)
    override fun getAuthToken(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, loginOptions: Bundle): Bundle? {
        Timber.i("getAuthToken()")
        return null
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        Timber.i("getAuthTokenLabel()")
        return null
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<String>): Bundle {
        Timber.i("hasFeatures()")
        val result = Bundle()
        // Reports the requested features as unsupported for every account and every feature list.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
        return result
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, loginOptions: Bundle): Bundle? {
        Timber.i("updateCredentials()")
        return null
    }
}
