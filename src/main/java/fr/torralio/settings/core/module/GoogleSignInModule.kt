/*
 * Builds a GoogleSignInClient from the server client id in UserModuleConfiguration and the
 * injected Context. A fresh builder is made on each request.
 */
package fr.torralio.settings.core.module

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.Preconditions
import dagger.Module
import dagger.Provides
import unnamed.UserModuleConfiguration

/**
 * Module for Google sign in process.
 */
@Module
class GoogleSignInModule {

    @Provides
    fun provideGoogleSignInClient(
        aecUserModuleConfiguration: UserModuleConfiguration,
        context: Context
    ): GoogleSignInClient {
        val serverClientId = aecUserModuleConfiguration.getGoogleServerClientId()
        // The builder starts from GoogleSignInOptions.l, so builder.e holds whatever that starting
        // value carried. The later argument check passes only if builder.e is null or already
        // equals the configured id.
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.l)
        builder.a.add(GoogleSignInOptions.m)
        builder.d = true
        // The server client id must not be empty nor differ from one already set
        Preconditions.checkNotEmpty(serverClientId)
        val previousServerClientId = builder.e
        Preconditions.checkArgument(
            previousServerClientId == null || previousServerClientId == serverClientId,
            "two different server client ids provided"
        )
        builder.e = serverClientId
        // Reached only after both checks pass. If either throws, no client is built and the
        // exception leaves this provider.
        return GoogleSignIn.getClient(context, builder.build())
    }
}
