/*
 * Binds SchemeService to a new SchemeServiceImpl on each request. It is built from the injected
 * SettingsNavigationConfiguration, a type SettingsConfigurationModule provides.
 */
package fr.torralio.settings.core.module

import dagger.Module
import dagger.Provides
import unnamed.SchemeService
import unnamed.SchemeServiceImpl
import unnamed.SettingsNavigationConfiguration

@Module
class SchemeServiceModule {

    @Provides
    fun provideSchemeService(settingsNavigationConfiguration: SettingsNavigationConfiguration) : SchemeService {
        return SchemeServiceImpl(settingsNavigationConfiguration)
    }

}
