/*
 * Dagger module that exposes BatchPushHandler as the MainActivityNavigator binding and builds an
 * AppLaunchSourceManager from it and a SchemeHelper.
 */
package com.evdarix.courrierinternationallemag.features.push.di

import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager
import dagger.Module
import dagger.Provides
import unnamed.BatchPushHandler
import unnamed.MainActivityNavigator
import unnamed.SchemeHelper

@Module
class MessagingModule {

    // region module

    @Provides
    fun provideMessagingHelper(
        helperImpl: BatchPushHandler
    ): MainActivityNavigator {
        return helperImpl
    }

    @Provides
    fun provideAppLaunchSourceManager(
        messagingHelper: MainActivityNavigator,
        schemeHelper: SchemeHelper
    ): AppLaunchSourceManager {
        // The messaging helper comes from provideMessagingHelper, so AppLaunchSourceManager
        // receives the injected BatchPushHandler.
        return AppLaunchSourceManager(
            messagingHelper,
            schemeHelper,
        )
    }

    // endregion

}
