package fr.torralio.settings.fenteno.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics as AnalyticsTracker
import unnamed.AppLaunchInfoHelper
import unnamed.FentenoFragmentViewModel

@Module
class FentenoFragmentModule() {

    @Provides
    fun provideViewModel(
        analytics: AnalyticsTracker,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): FentenoFragmentViewModel {
        // Construction is deferred into a lambda so the factory decides when the view model is
        // built; the last argument is always null.
        val initializer = {
            FentenoFragmentViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, null)
        }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
        }
        // The store passed here is a fresh, unowned store, so this provider has no real owner to scope
        // the view model to. The factory ignores the requested class and always builds
        // FentenoFragmentViewModel.
        return ViewModelProvider(ViewModelStore(), factory)[FentenoFragmentViewModel::class.java]
    }
}
