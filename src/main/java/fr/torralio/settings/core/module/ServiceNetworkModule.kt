/*
 * Returns to Dagger the UserAPINetworkService given at construction, so every injection shares
 * that one instance.
 */
package fr.torralio.settings.core.module

import dagger.Module
import dagger.Provides
import fr.torralio.user.authentication.internal.UserAPINetworkService

/**
 * Module for service network.
 */
@Module
class ServiceNetworkModule(private val userAPINetworkService: UserAPINetworkService) {

    @Provides
    fun getUserAPINetworkService(): UserAPINetworkService {
        return userAPINetworkService
    }
}
