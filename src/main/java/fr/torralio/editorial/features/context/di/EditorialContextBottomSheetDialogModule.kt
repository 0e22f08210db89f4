/*
 * A Dagger module that supplies an AnalyticsFragmentTracker, built through a ViewModelProvider
 * factory from device info, analytics, launch-info and visibility helpers, with null as the last
 * constructor argument.
 */
package fr.torralio.editorial.features.context.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.AnalyticsFragmentTracker
import unnamed.DeviceInfo

@Module
class EditorialContextBottomSheetDialogModule {
    @Provides
    fun provideContextViewModel(
        deviceInfo: DeviceInfo,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
    ) : AnalyticsFragmentTracker {
        // Each request uses a fresh store, so nothing is reused and the factory runs every time.
        return ViewModelProvider(ViewModelStore(),
            object : ViewModelProvider.Factory {
                // modelClass is ignored. The cast to T is correct only because get below requests
                // AnalyticsFragmentTracker itself.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return AnalyticsFragmentTracker(
                        deviceInfo,
                        analytics,
                        appLaunchInfoHelper,
                        appVisibilityHelper,
                        null
                    ) as T
                }
            }
        ).get(AnalyticsFragmentTracker::class.java)
    }
}
