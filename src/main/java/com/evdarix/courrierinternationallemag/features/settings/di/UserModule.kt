/*
 * Binds PreferencesStore, aliased UserPreferences, to the injected UserSession object as it is.
 */
package com.evdarix.courrierinternationallemag.features.settings.di

import dagger.Module
import dagger.Provides
import unnamed.UserSession
import unnamed.PreferencesStore as UserPreferences

/**
 * User module.
 */
@Module
class UserModule {

    @Provides
    fun provideUserPreferences(prefs: UserSession): UserPreferences {
        return prefs
    }
}
