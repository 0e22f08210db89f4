/*
 * Dagger module that binds the AppVisibilityHelper interface to AppVisibilityHelperImpl, so
 * anything injecting the interface receives that implementation from the graph.
 */
package com.evdarix.courrierinternationallemag.features.navigation.di

import com.evdarix.courrierinternationallemag.features.navigation.AppVisibilityHelperImpl
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper

@Module
class AppVisibilityModule {
    @Provides
    fun provideAppVisibilityHelper(
        helperImpl: AppVisibilityHelperImpl
    ): AppVisibilityHelper {
        return helperImpl
    }
}
