/*
 * Binds UserInfoCache to a UserInfoErrorReporter, built from the injected ErrorBuilder on each
 * request.
 */
package com.evdarix.courrierinternationallemag.features.settings.di

import dagger.Module
import dagger.Provides
import unnamed.ErrorBuilder
import unnamed.UserInfoCache
import unnamed.UserInfoErrorReporter

/**
 * Legacy module for some legacy services.
 */
@Module
class LegacyModule {

    @Provides
    fun provideLegacyService(errorBuilder: ErrorBuilder): UserInfoCache {
        return UserInfoErrorReporter(errorBuilder)
    }
}
