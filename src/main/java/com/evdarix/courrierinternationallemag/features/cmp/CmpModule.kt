/*
 * Wires the CMP feature: library interfaces are bound to the app's CriCmp implementations, and the
 * consent stack is assembled from them. A storage data source feeds ConsentManager, which both
 * CmpManager and CmpServiceAdapter wrap; CmpManager also receives the navigator. Remote CMP
 * content takes a separate path: a named network configuration feeds a named
 * NetworkBuilderService, which CmpWebviewRepository uses with the injected Moshi. None of the
 * bindings is scoped, so each injection builds new objects.
 */
package com.evdarix.courrierinternationallemag.features.cmp

import dagger.Module
import dagger.Provides

import fr.torralio.cmp.CmpAppVarsConfiguration
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleNavigator

import javax.inject.Named

import unnamed.CmpService as CmpConsent
import unnamed.ConsentStorage as CmpDataSource
import unnamed.CmpManager
import unnamed.CmpManagerContract
import unnamed.CmpRepository
import unnamed.CmpServiceAdapter
import unnamed.CmpConsentStorage as CmpStorageDataSource
import unnamed.CmpWebviewRepository
import unnamed.AppDispatchers as ConfigurationProvider
import unnamed.ConsentManager
import unnamed.DefaultStorageService
import unnamed.ErrorBuilder
import unnamed.NetworkBuilderService
import unnamed.NetworkClientFactory
import unnamed.NetworkConfiguration
import unnamed.NetworkInterceptor
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import unnamed.SettingsCmpConfiguration

@Module
class CmpModule {

    @Provides
    fun provideCmpAppVarsConfiguration(
        cmpAppVarsConfiguration: CriCmpAppVarsConfiguration
    ): CmpAppVarsConfiguration {
        return cmpAppVarsConfiguration
    }

    /**
     * Builds the consent storage from the module configuration and the storage service; within
     * this module, only provideCmpService consumes it.
     */
    @Provides
    fun provideCmpDataSource(
        moduleConfiguration: CmpModuleConfiguration,
        defaultStorageService: DefaultStorageService
    ): CmpDataSource {
        return CmpStorageDataSource(moduleConfiguration, defaultStorageService)
    }

    @Provides
    fun provideCmpDisplayHelper(
        service: CmpConsent,
        moduleConfiguration: CmpModuleConfiguration,
        cmpModuleNavigator: CmpModuleNavigator
    ): CmpManagerContract {
        return CmpManager(service, moduleConfiguration, cmpModuleNavigator)
    }

    @Provides
    fun provideCmpModuleConfiguration(
        cmpModuleConfiguration: CriCmpModuleConfiguration
    ): CmpModuleConfiguration {
        return cmpModuleConfiguration
    }

    @Provides
    fun provideCmpModuleNavigator(
        cmpModuleNavigator: CriCmpModuleNavigator
    ): CmpModuleNavigator {
        return cmpModuleNavigator
    }

    /**
     * The qualifier keeps this NetworkConfiguration apart from any unqualified binding of the same
     * type; provideNetworkBuilderService asks for it by the same name.
     */
    @Provides
    @Named(CMP_NETWORK_CONFIGURATION)
    fun provideCmpNetworkConfiguration(
        cmpNetworkConfiguration: CriCmpNetworkConfiguration
    ): NetworkConfiguration {
        return cmpNetworkConfiguration
    }

    @Provides
    fun provideCmpNetworkDataSource(
        moduleConfiguration: CmpModuleConfiguration,
        errorBuilder: ErrorBuilder,
        @Named(CMP_NETWORK_SERVICE) networkBuilderService: NetworkBuilderService,
        moshi: Moshi
    ): CmpRepository {
        return CmpWebviewRepository(
            moduleConfiguration,
            errorBuilder,
            networkBuilderService,
            moshi
        )
    }

    /**
     * With no scope, the ConsentManager built for CmpManager and the one built for
     * CmpServiceAdapter are separate instances, each with its own freshly built data source.
     */
    @Provides
    fun provideCmpService(
        dispatcher: ConfigurationProvider,
        moduleConfiguration: CmpModuleConfiguration,
        cmpDataSource: CmpDataSource
    ): CmpConsent {
        return ConsentManager(
            dispatcher,
            moduleConfiguration,
            cmpDataSource
        )
    }

    /**
     * Takes an OkHttpClient.Builder rather than a built client and passes it to
     * NetworkClientFactory together with the named configuration and the interceptor.
     */
    @Provides
    @Named(CMP_NETWORK_SERVICE)
    fun provideNetworkBuilderService(
        @Named(CMP_NETWORK_CONFIGURATION) networkConfiguration: NetworkConfiguration,
        client: OkHttpClient.Builder,
        networkInterceptor: NetworkInterceptor
    ): NetworkBuilderService {
        return NetworkClientFactory(networkConfiguration, client, networkInterceptor)
    }

    @Provides
    fun provideSettingsCmpConfiguration(
        cmpService: CmpConsent
    ): SettingsCmpConfiguration {
        return CmpServiceAdapter(cmpService)
    }
}
