/*
 * Hands five objects supplied by the caller to the Dagger graph. The constructor stores them, and
 * each @Provides method returns the stored instance unchanged. The module builds nothing itself,
 * so every injection site receives exactly what was passed when the module was constructed.
 */
package fr.torralio.cmp.di.module

import dagger.Module
import dagger.Provides
import fr.torralio.cmp.CmpAppVarsConfiguration
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleNavigator
import unnamed.CmpManagerContract
import unnamed.ItemRegistry

@Module
class CmpConfigurationModule(
    private val cmpModuleConfiguration: CmpModuleConfiguration,
    private val cmpAppVarsConfiguration: CmpAppVarsConfiguration,
    private val cmpModuleNavigator: CmpModuleNavigator,
    private val cmpDisplayHelper: CmpManagerContract,
    private val webviewService: ItemRegistry
) {
    @Provides
    fun provideAppVarsConfiguration(): CmpAppVarsConfiguration = cmpAppVarsConfiguration

    @Provides
    fun provideDisplayHelper(): CmpManagerContract = cmpDisplayHelper

    @Provides
    fun provideModuleConfiguration(): CmpModuleConfiguration = cmpModuleConfiguration

    @Provides
    fun provideModuleNavigator(): CmpModuleNavigator = cmpModuleNavigator

    @Provides
    fun provideWebviewService(): ItemRegistry = webviewService
}
