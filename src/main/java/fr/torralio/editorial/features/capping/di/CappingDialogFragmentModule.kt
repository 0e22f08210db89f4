package fr.torralio.editorial.features.capping.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.CappingApplicationVarsService
import unnamed.CappingViewModel
import unnamed.ItemRegistry
import unnamed.NightModeSettings

@Module
class CappingDialogFragmentModule {
    @Provides
    fun provideCappingViewModel(
        cappingApplicationVarsService: CappingApplicationVarsService,
        userSettingsService: NightModeSettings,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        webviewService: ItemRegistry,
    ) : CappingViewModel {
        // ViewModelProvider returns the instance already kept in the owner's store and calls the
        // factory only when none exists, so repeated provides share one view model.
        return ViewModelProvider(null as ViewModelStoreOwner,
            object : ViewModelProvider.Factory {
                // Builds a CappingViewModel whatever modelClass is asked for. The unchecked cast
                // holds because get() requests only CappingViewModel.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The sixth constructor argument is passed as null.
                    return CappingViewModel(
                        cappingApplicationVarsService,
                        userSettingsService,
                        analytics,
                        appLaunchInfoHelper,
                        appVisibilityHelper,
                        null,
                        webviewService
                    ) as T
                }
            }
        ).get(CappingViewModel::class.java)
    }
}
