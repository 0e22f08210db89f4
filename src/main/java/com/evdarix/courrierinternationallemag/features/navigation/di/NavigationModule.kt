/*
 * Dagger module that maps six navigation interfaces to implementation types. Each provider returns
 * its argument unchanged, so the graph must be able to build every implementation class. The
 * method names do not follow the bound types: for example, provideNavigationHistory supplies
 * NavConfiguration from NavigationHistoryImpl. None of the providers carries a scope annotation,
 * so whether an instance is reused depends only on how each implementation class is scoped.
 */
package com.evdarix.courrierinternationallemag.features.navigation.di

import dagger.Module
import dagger.Provides
import unnamed.AnalyticsRequestFactory
import unnamed.NavigationErrorFactory as ErrorBuilderFactory
import unnamed.NavConfiguration
import unnamed.NavigationController
import unnamed.NavigationControllerImpl
import unnamed.NavigationHistoryImpl
import unnamed.NavigationPresenter
import unnamed.NavigationRuleController
import unnamed.NavigationTrackerImpl
import unnamed.NavigatorImpl
import unnamed.RouteController
import unnamed.TabNavigationPresenter

@Module
class NavigationModule {

    @Provides
    fun provideNavigationController(controllerImpl: NavigationControllerImpl): NavigationController {
        return controllerImpl
    }

    @Provides
    fun provideNavigationRouter(controllerImpl: TabNavigationPresenter): NavigationPresenter {
        return controllerImpl
    }

    @Provides
    fun provideNavigationHistory(controllerImpl: NavigationHistoryImpl): NavConfiguration {
        return controllerImpl
    }

    @Provides
    fun provideNavigationTracker(controllerImpl: NavigationTrackerImpl): NavigationRuleController {
        return controllerImpl
    }

    @Provides
    fun provideNavigationConfiguration(controllerImpl: NavigatorImpl): RouteController {
        return controllerImpl
    }

    /**
     * ErrorBuilderFactory is the import alias for NavigationErrorFactory, so this binds
     * AnalyticsRequestFactory to NavigationErrorFactory.
     */
    @Provides
    fun provideNavigationSettings(configurationImpl: ErrorBuilderFactory): AnalyticsRequestFactory {
        return configurationImpl
    }
}
