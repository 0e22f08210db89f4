/*
 * Dagger module that supplies the AppConfiguration passed to its constructor to the dependency
 * graph.
 */
package fr.torralio.uikit.debug.di

import dagger.Module
import dagger.Provides
import unnamed.ABTestingRepository as AppConfiguration

@Module
class DevSettingsModule(private val configuration: AppConfiguration) {

    @Provides
    fun getConfiguration(): AppConfiguration = configuration

}
