/*
 * Provides Dagger with a TextSizeSettingsViewModel kept in the fragment's ViewModelStore. A
 * factory wraps an initializer that builds the ViewModel only when the store holds none. After
 * each lookup the provider points the ViewModel at the current fragment and registers its
 * visibility manager on that fragment's lifecycle.
 */
package fr.torralio.settings.textsize.di

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.TextSizeSettingsFragment
import unnamed.TextSizeSettingsViewModel
import unnamed.UserSettingsService

@Module
@StabilityInferred(parameters = 0)
class TextSizeSettingsFragmentModule(
    val fragment: TextSizeSettingsFragment
) {

    /**
     * The ViewModel is scoped to the fragment. An existing instance is returned, pointed at this
     * fragment, and these arguments are then not used.
     */
    @Provides
    fun provideTextSizeSettingsViewModel(
        userSettingsService: UserSettingsService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): TextSizeSettingsViewModel = ViewModelProvider(
        owner = fragment,
        factory = TextSizeViewModelFactory(
            initializer = TextSizeViewModelInitializer(
                analytics = analytics,
                appLaunchInfoHelper = appLaunchInfoHelper,
                userSettingsService = userSettingsService,
                appVisibilityHelper = appVisibilityHelper,
                module = this
            )
        )
    ).get(TextSizeSettingsViewModel::class.java).also {
        // This runs on every provision, new or reused, so a kept ViewModel follows the current
        // fragment without holding it strongly.
        it.fragmentRef = WeakReference(fragment)
        // The !! throws if fragmentVisibilityManager is null. LifecycleRegistry keeps an observer
        // only once per lifecycle, so a repeated provision for one fragment does not register it
        // twice.
        fragment.lifecycle.addObserver(it.fragmentVisibilityManager!!)
    }

    /**
     * The unchecked cast assumes the requested class is TextSizeSettingsViewModel.
     */
    class TextSizeViewModelFactory(
        private val initializer: () -> Any,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return initializer.invoke() as T
        }
    }

    class TextSizeViewModelInitializer(
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val userSettingsService: UserSettingsService,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: TextSizeSettingsFragmentModule,
    ) : () -> Any {
        /**
         * module.fragment is read when invoke runs, not when the initializer is built.
         */
        override fun invoke(): Any {
            return TextSizeSettingsViewModel(
                userSettingsService = userSettingsService,
                analytics = analytics,
                appLaunchInfoHelper = appLaunchInfoHelper,
                appVisibilityHelper = appVisibilityHelper,
                fragment = module.fragment
            )
        }
    }
}
