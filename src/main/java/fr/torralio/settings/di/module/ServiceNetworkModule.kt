/*
 * Exposes the UserAPINetworkService given at construction, which provideUserSSOAPIService in
 * UserServiceModule takes as its network parameter.
 */
package fr.torralio.settings.di.module

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import fr.torralio.user.authentication.internal.UserAPINetworkService

@Module
@StabilityInferred(parameters = 0)
class ServiceNetworkModule(private val userAPINetworkService: UserAPINetworkService) {
    @Provides
    fun getUserAPINetworkService() = userAPINetworkService
}
