/*
 * Supplies the settings screen's view model through Dagger. The instance is stored in the
 * ViewModelStore of the fragment passed to the module's constructor, so later provisions for that
 * fragment get the stored instance back.
 */
package fr.torralio.settings.settings.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.settings.settings.presentation.SettingsMenuViewModel
import dagger.Module
import dagger.Provides
import unnamed.AecSettingsConfiguration
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.Dispatcher
import unnamed.SettingsFragment
import unnamed.SettingsMenuData
import unnamed.UserAuthService
import unnamed.UserInfoProvider
import unnamed.UserSettingsService
import unnamed.VisibilityTrackerHandler

@Module
class SettingsFragmentModule(
    private val fragment: SettingsFragment
) {
    /**
     * Only the first call for a given fragment store uses the injected arguments. Later calls
     * ignore them and return the view model already kept.
     */
    @Provides
    fun provideViewModel(
        dispatcher: Dispatcher,
        userInfoService: UserInfoProvider,
        userAuthService: UserAuthService,
        settingsMenuData: SettingsMenuData,
        userSettingsService: UserSettingsService,
        settingsConfiguration: AecSettingsConfiguration,
        visibilityTrackerHandler: VisibilityTrackerHandler,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): SettingsMenuViewModel {
        // ViewModelProvider looks up the instance stored for this fragment and class. The factory
        // lambda runs only when nothing is stored yet.
        return ViewModelProvider(
            fragment, ViewModelFactory {
                SettingsMenuViewModel(
                    dispatcher,
                    userInfoService,
                    userAuthService,
                    settingsMenuData,
                    userSettingsService,
                    settingsConfiguration,
                    visibilityTrackerHandler,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    fragment
                )
            }
        ).get(SettingsMenuViewModel::class.java)
    }

    /**
     * Adapts a no-argument lambda to ViewModelProvider.Factory.
     */
    private class ViewModelFactory(
        private val creator: () -> ViewModel
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and casts whatever the lambda builds. It holds only when the
         * requested class matches that type, as it does in provideViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return creator() as T
        }
    }
}
