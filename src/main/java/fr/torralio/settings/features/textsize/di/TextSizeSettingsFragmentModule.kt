package fr.torralio.settings.features.textsize.di

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.NightModeSettings
import unnamed.TextSizeSettingsFragment
import unnamed.TextSizeSettingsViewModel

/**
 * Dagger module holding the fragment so the view model it provides can be scoped to that
 * fragment's ViewModelStore.
 */
@Module
class TextSizeSettingsFragmentModule(val fragment: TextSizeSettingsFragment) {
    /**
     * ViewModelProvider returns the stored instance when one exists, so the dependencies passed
     * here are only used on first creation; a recreated fragment replaces the one it was built with.
     */
    @Provides
    fun provideViewModel(
        userSettingsService: NightModeSettings,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): TextSizeSettingsViewModel =

        ViewModelProvider(
            fragment,
            ViewModelFactory(
                ViewModelCreator(
                    userSettingsService,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    this
                )
            )
        )[TextSizeSettingsViewModel::class.java].also {
            it.fragmentRef = WeakReference(fragment)
            fragment.lifecycle.addObserver(it.fragmentVisibilityManager!!)
        }
}
