/*
 * Provides DisplaySettingsViewModel2 to Dagger, tied to the given fragment's ViewModelStore. Four
 * injected services and this module go into an initializer. The factory calls it only when
 * ViewModelProvider finds no stored instance for the class; otherwise the existing one is
 * returned.
 */
package fr.torralio.settings.features.display.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.DisplaySettingsFragment
import unnamed.DisplaySettingsViewModel2
import unnamed.UserSettingsService

@Module
class DisplaySettingsFragmentModule(val fragment: DisplaySettingsFragment) {

    /**
     * Repeated injections into the same fragment yield one shared view model, because get looks it
     * up by class before using the factory.
     */
    @Provides
    fun provideDisplaySettingsViewModel(
        userSettingsService: UserSettingsService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): DisplaySettingsViewModel2 =
        ViewModelProvider(
            fragment, DisplaySettingsViewModelFactory(
                DisplaySettingsViewModelInitializer(
                    userSettingsService,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    this
                )
            )
        ).get(DisplaySettingsViewModel2::class.java)

    private class DisplaySettingsViewModelInitializer(
        private val userSettingsService: UserSettingsService,
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: DisplaySettingsFragmentModule
    ) : () -> DisplaySettingsViewModel2 {
        // Called at most once per fragment store, from create below. module.fragment is the same
        // owner given to ViewModelProvider.
        override fun invoke(): DisplaySettingsViewModel2 =
            DisplaySettingsViewModel2(userSettingsService, analytics, appLaunchInfoHelper, appVisibilityHelper, module.fragment)
    }

    private class DisplaySettingsViewModelFactory(
        private val initializer: DisplaySettingsViewModelInitializer
    ) : ViewModelProvider.Factory {
        /**
         * Returns the initializer's result for any requested class. The cast is sound only for
         * DisplaySettingsViewModel2::class.java, the one class requested above.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
    }
}
