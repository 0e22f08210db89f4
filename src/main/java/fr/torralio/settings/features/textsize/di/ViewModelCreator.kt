/*
 * Builds the TextSizeSettingsViewModel on request, from the four services it holds plus the
 * fragment of the module it was given.
 */
package fr.torralio.settings.features.textsize.di

import androidx.lifecycle.ViewModel
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.NightModeSettings
import unnamed.TextSizeSettingsViewModel

class ViewModelCreator(
    private val userSettingsService: NightModeSettings,
    private val analytics: Analytics,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val module: TextSizeSettingsFragmentModule
) : () -> ViewModel {
    /**
     * Reads module.fragment on each call, so the view model receives whatever fragment the module
     * holds when creation happens.
     */
    override fun invoke(): ViewModel = TextSizeSettingsViewModel(
        userSettingsService,
        analytics,
        appLaunchInfoHelper,
        appVisibilityHelper,
        module.fragment
    )
}
