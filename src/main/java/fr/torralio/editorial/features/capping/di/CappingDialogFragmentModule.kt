/*
 * A Dagger module that supplies the CappingViewModel. It builds the model through a
 * ViewModelProvider whose factory passes five injected services and a null sixth argument to the
 * CappingViewModel constructor.
 */
package fr.torralio.editorial.features.capping.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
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
    /**
     * There is no scope annotation, so Dagger runs this method for every injection that asks for a
     * CappingViewModel.
     */
    @Provides
    fun provideCappingViewModel(
        cappingApplicationVarsService: CappingApplicationVarsService,
        userSettingsService: NightModeSettings,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        webviewService: ItemRegistry,
    ) : CappingViewModel {
        // Each provide hands ViewModelProvider a fresh store, so the factory runs every time and
        // repeated provides do not share one view model.
        return ViewModelProvider(ViewModelStore(),
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds a CappingViewModel. The
                // unchecked cast holds only because get below asks for CappingViewModel.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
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
