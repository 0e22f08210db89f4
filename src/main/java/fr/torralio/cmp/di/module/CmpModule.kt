/*
 * Hands eight externally built services, mostly data, analytics and app-state helpers, to the
 * Dagger graph. Each @Provides method returns the instance captured by the constructor, so the
 * graph only redistributes what the caller passed in. LMDCmpDialogFragmentModule's view-model
 * provider consumes several of these types as parameters.
 */
package fr.torralio.cmp.di.module

import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.CmpService as AnalyticsTracker2
import unnamed.AppDispatchers
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.CmpRepository
import unnamed.Consentable
import unnamed.NetworkBuilderService

/**
 * None of the provider methods carries a scope annotation, so Dagger may call them on every
 * request. Each one returns the same field, so every request still gets one shared instance per
 * module instance.
 */
@Module
class CmpModule(
    private val analytics: Analytics,
    private val cmpService: AnalyticsTracker2,
    private val cmpNetworkDataSource: CmpRepository,
    private val errorBuilderHelper: Consentable,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val networkBuilderService: NetworkBuilderService,
    private val coroutinesDispatcherProvider: AppDispatchers
) {
    @Provides
    fun provideCmpNetworkDataSource(): CmpRepository = cmpNetworkDataSource

    @Provides
    fun provideCmpService(): AnalyticsTracker2 = cmpService

    @Provides
    fun provideCoroutinesDispatcher(): AppDispatchers = coroutinesDispatcherProvider

    @Provides
    fun provideNetworkBuilderService(): NetworkBuilderService = networkBuilderService

    @Provides
    fun provideAnalytics(): Analytics = analytics

    @Provides
    fun provideAppLaunchInfoHelper(): AppLaunchInfoHelper = appLaunchInfoHelper

    @Provides
    fun provideAppVisibilityHelper(): AppVisibilityHelper = appVisibilityHelper

    /**
     * Consumers ask for this dependency by its type, Consentable; the errorBuilderHelper name
     * exists only inside this module.
     */
    @Provides
    fun provideErrorBuilderHelper(): Consentable = errorBuilderHelper
}
