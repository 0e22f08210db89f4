/*
 * A Dagger module tied to one MyRubricsFragment instance that supplies that fragment's rubrics
 * view model. The provider takes its services from the graph and wraps them in an inline factory
 * that builds a RubricsViewModel, passing the fragment in as well. It then asks a
 * ViewModelProvider scoped to the fragment for that class. The factory runs only when the fragment
 * has no stored instance yet, so later calls return the stored model and ignore the services
 * injected for that call.
 */
package com.evdarix.courrierinternationallemag.features.my_rubrics.di

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration

import dagger.Module
import dagger.Provides

import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper

import unnamed.DeviceInfo as AnalyticsTracker
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.MyRubricsEmbeddedContentService
import unnamed.MyRubricsFragment
import unnamed.RubricsViewModel
import unnamed.UserInfoService
import unnamed.UserSettingsService
import unnamed.MyRubricsViewModel

@StabilityInferred(parameters = 0)
@Module
class MyRubricsFragmentModule(
    val fragment: MyRubricsFragment,
) {
    @Provides
    fun provideMyRubricsViewModel(
        confManager: ConfManager<Configuration>,
        userInfoService: UserInfoService,
        userSettingsService: UserSettingsService,
        myRubricsEmbeddedContentService: MyRubricsEmbeddedContentService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        deviceInfo: AnalyticsTracker,
    ): MyRubricsViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                // The requested class is ignored and the result is an unchecked cast, which holds
                // only because this provider is asked for RubricsViewModel alone.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return RubricsViewModel(
                        confManager,
                        userInfoService,
                        userSettingsService,
                        myRubricsEmbeddedContentService,
                        deviceInfo,
                        analytics,
                        appLaunchInfoHelper,
                        appVisibilityHelper,
                        fragment,
                    ) as T
                }
            },
        )[RubricsViewModel::class.java]
    }
}
