/*
 * Supplies a SubscriptionIncitementViewModel to a Dagger graph without tying it to any screen.
 * provideViewModel hands its injected dependencies to a one-off factory and reads the model back
 * through a ViewModelProvider over a store it creates itself.
 */
package fr.torralio.editorial.features.incentive.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.LmdEditorialSubscriptionIncitementConfiguration
import unnamed.SubscriptionIncitementViewModel

@Module
class SubscriptionIncitementDialogFragmentModule {
    /**
     * Each call builds a fresh ViewModelStore, so the factory runs every time and no store is kept
     * to hold the returned instance; nothing is shared between calls.
     */
    @Provides
    fun provideViewModel(
        lmdEditorialSubscriptionIncitementConfiguration: LmdEditorialSubscriptionIncitementConfiguration,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
    ): SubscriptionIncitementViewModel = ViewModelProvider(
        // No store owner is available in this module
        ViewModelStore(),
        object : ViewModelProvider.Factory {
            // The first, sixth and seventh constructor arguments are null. The cast holds because
            // only SubscriptionIncitementViewModel is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SubscriptionIncitementViewModel(
                    null,
                    lmdEditorialSubscriptionIncitementConfiguration,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    null,
                    null,
                ) as T
        }
    )[SubscriptionIncitementViewModel::class.java]
}
