/*
 * Provides the live contribution view model to Dagger, building it only from injected services.
 * The view model has no fragment or activity owner, and three of its constructor arguments are
 * passed as null.
 */
package fr.torralio.editorial.features.live.contribution.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.DeviceInfo as AnalyticsTracker
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.DefaultStorageService
import unnamed.LiveAnalyticsViewModel
import unnamed.LiveService

@Module
class LiveContributionBottomSheetDialogModule {

    @Provides
    fun provideContributionViewModel(
            analytics: Analytics,
            liveService: LiveService,
            deviceInfo: AnalyticsTracker,
            defaultStorageService: DefaultStorageService,
            appLaunchInfoHelper: AppLaunchInfoHelper,
            appVisibilityHelper: AppVisibilityHelper): LiveAnalyticsViewModel {

        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The first, second and last constructor arguments are null, so this view model is
                // built without the values those positions carry.
                return LiveAnalyticsViewModel(null, null, liveService, deviceInfo, defaultStorageService, analytics, appLaunchInfoHelper, appVisibilityHelper, null) as T
            }
        }

        // A new ViewModelStore is created on each call and is not kept anywhere, so the factory
        // always runs and every injection gets a fresh instance.
        return ViewModelProvider(ViewModelStore(), factory).get(LiveAnalyticsViewModel::class.java)
    }

}
