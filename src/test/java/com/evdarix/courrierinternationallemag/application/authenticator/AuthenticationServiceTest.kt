/*
 * Binds AuthenticationService through Robolectric as the account manager would, calls addAccount
 * over the returned binder with a response that records its answers, and checks that the single
 * answer is an intent for MainActivity. That intent must also carry the authenticator response, so
 * the screen it opens can complete the pending request.
 */
package com.evdarix.courrierinternationallemag.application.authenticator

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.backend.StandInBackEndTest

/**
 * The app's account authenticator (the `AuthenticationService` the manifest declares for the app's account type), as
 * the system's account manager binds and calls it when the reader adds an account of the app from the
 * system settings.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AuthenticationServiceTest : StandInBackEndTest() {

    @Test
    fun addingAnAccountFromTheSystemSettingsOpensTheAppsMainScreen() {
        // the account manager service holds this permission; the authenticator checks it on each call
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        // onBind with the authenticator intent action returns the binder the account manager would
        // receive, and the test calls addAccount through that same entry point.
        val binder = Robolectric.buildService(AuthenticationService::class.java).create().get()
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        // Every onResult bundle is collected here, and single() below fails if the authenticator
        // answered zero times or more than once.
        val answers = mutableListOf<Bundle>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answers += value }
            override fun onRequestContinued() = Unit
            // Any error reported through the response fails the test at once, from inside the
            // addAccount call.
            override fun onError(errorCode: Int, errorMessage: String?) = throw AssertionError("error $errorCode: $errorMessage")
        }

        // as the settings' "Add account" asks it: no token type, no required features
        IAccountAuthenticator.Stub.asInterface(binder)
            .addAccount(response, RuntimeEnvironment.getApplication().packageName, null, null, Bundle())

        // KEY_INTENT holds the screen the account manager should start to finish adding the
        // account, and !! fails the test if the bundle has none.
        val intent = answers.single().getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The opened screen needs the response under KEY_ACCOUNT_AUTHENTICATOR_RESPONSE to answer
        // the pending addAccount later.
        assertNotNull(intent.getParcelableExtra<android.os.Parcelable>(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE))
    }
}
