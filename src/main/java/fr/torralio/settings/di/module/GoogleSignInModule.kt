/*
 * Builds the Google Sign-In client on demand from two bindings that Dagger resolves: the
 * ModuleConfiguration, which SettingsConfigurationModule returns, and the Context, which
 * ContextModule returns. The module holds no state of its own.
 */
package fr.torralio.settings.di.module

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.Module
import dagger.Provides
import unnamed.ModuleConfiguration

/**
 * Google Sign In module.
 *
 * This module provides [GoogleSignInClient], used by the features.
 */
@Module
@StabilityInferred(parameters = 1)
class GoogleSignInModule {

    @Provides
    fun provideGoogleSignInClient(
        aecUserModuleConfiguration: ModuleConfiguration,
        context: Context
    ): GoogleSignInClient {
        // Starts from the default sign-in options and asks for the email and for an ID token
        // issued for the configured client ID.
        val googleSignInOption = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(aecUserModuleConfiguration.googleSignInClientId)
            .build()

        return GoogleSignIn.getClient(context, googleSignInOption)
    }

}
