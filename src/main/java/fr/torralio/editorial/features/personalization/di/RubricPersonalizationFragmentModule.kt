/*
 * Provides the personalization screen's PagerViewModel2 through Dagger by building it with a
 * lambda-based factory inside a ViewModelProvider. Each call gets a fresh, empty ViewModelStore,
 * so the provider always falls through to the factory. As a result, every injection receives a new
 * instance that is not held in the fragment's own store.
 */
package fr.torralio.editorial.features.personalization.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.NightModeSettings
import unnamed.PagerElementRepository
import unnamed.PagerViewModel2

@Module
class RubricPersonalizationFragmentModule {

    @Provides
    fun createRubricPersonalizationViewModel(
        userSettingsService: NightModeSettings,
        pagerService: PagerElementRepository,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): PagerViewModel2 {
        // A dedicated ViewModelStore holds the ViewModel created by the factory.
        return ViewModelProvider(
            ViewModelStore(),
            ViewModelFactory {
                PagerViewModel2(
                    userSettingsService = userSettingsService,
                    pagerService = pagerService,
                    analytics = analytics,
                    appLaunchInfoHelper = appLaunchInfoHelper,
                    appVisibilityHelper = appVisibilityHelper,
                    null,
                )
            }
        ).get(PagerViewModel2::class.java)
    }

    /**
     * Ignores modelClass and returns whatever initializer builds, cast to T, so it only suits
     * requests for the type that the lambda creates.
     */
    class ViewModelFactory(private val initializer: () -> ViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return initializer() as T
        }
    }
}
