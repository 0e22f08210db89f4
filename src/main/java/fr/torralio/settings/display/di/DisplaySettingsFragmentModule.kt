/*
 * Creates the display settings ViewModel through a ViewModelProvider tied to the fragment, using a
 * small factory whose lambda constructs it with the injected services and the fragment itself. The
 * lambda runs only when the fragment's store holds no DisplaySettingsViewModel yet; otherwise the
 * stored instance is returned and the dependencies passed to this call go unused.
 */
package fr.torralio.settings.display.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import fr.torralio.foundation.visibility.AppVisibilityHelper

import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.DisplaySettingsFragment
import unnamed.DisplaySettingsViewModel
import unnamed.UserSettingsService

@Module
class DisplaySettingsFragmentModule(private val fragment: DisplaySettingsFragment) {

    @Provides
    fun createViewModel(
        userSettingsService: UserSettingsService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): DisplaySettingsViewModel {

        val viewModelFactory = ViewModelFactory {
            DisplaySettingsViewModel(
                userSettingsService,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment
            )
        }

        return ViewModelProvider(fragment, viewModelFactory).get(DisplaySettingsViewModel::class.java)
    }

    // Returns whatever the creator builds, regardless of the requested class.
    private class ViewModelFactory(private val creator: () -> Any) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, so a class mismatch would show only where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return creator.invoke() as T
        }
    }

}
