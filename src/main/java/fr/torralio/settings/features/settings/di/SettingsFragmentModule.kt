/*
 * Dagger module that supplies a SettingsMenuViewModel tied to the SettingsFragment given when the
 * module is created. The provider method takes its dependencies from the graph and captures them,
 * along with the fragment, in a one-off ViewModelProvider.Factory. It then resolves the view model
 * through a ViewModelProvider owned by that fragment, so the view model's lifetime follows the
 * fragment's store.
 */
package fr.torralio.settings.features.settings.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.settings.features.settings.SettingsFragment
import fr.torralio.settings.features.settings.SettingsMenuViewModel
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.AppDispatchers
import unnamed.InternalUserInfoService
import unnamed.SettingsConfiguration as AppConfiguration
import unnamed.SettingsMenuBuilder
import unnamed.UserAuthService as UserRepository
import unnamed.UserSettingsService
import unnamed.VisibilityTrackerHandler

@Module
internal class SettingsFragmentModule(
    val fragment: SettingsFragment
) {

    @Provides
    fun provideSettingsMenuViewModel(
        dispatcher: AppDispatchers,
        userInfoService: InternalUserInfoService,
        userAuthService: UserRepository,
        settingsMenuData: SettingsMenuBuilder,
        userSettingsService: UserSettingsService,
        settingsConfiguration: AppConfiguration,
        visibilityTrackerHandler: VisibilityTrackerHandler,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): SettingsMenuViewModel {
        // The factory ignores modelClass and always builds a SettingsMenuViewModel. The unchecked
        // cast holds because the only request made below is for that exact class.
        val viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SettingsMenuViewModel(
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
                ) as T
            }
        }
        // The factory runs only when the fragment's store has no SettingsMenuViewModel yet. Later
        // calls in the same store return the existing instance, which was built with the first
        // call's arguments and fragment.
        return ViewModelProvider(fragment, viewModelFactory)[SettingsMenuViewModel::class.java]
    }
}
