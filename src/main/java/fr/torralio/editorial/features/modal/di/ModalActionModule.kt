/*
 * Dagger module that supplies an ArticleAnalyticsTracker view model built from the analytics,
 * launch info and visibility helpers.
 */
package fr.torralio.editorial.features.modal.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.ArticleAnalyticsTracker

@Module
class ModalActionModule {

    /**
     * Each call makes a new ViewModelStore, so no instance is shared between injections, and the
     * store caches only within this one provider.
     */
    @Provides
    fun provideModalActionViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
    ) = ViewModelProvider(
        // The provider is built without a store owner
        ViewModelStore(),
        object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds the tracker, passing null as its
            // last argument.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ArticleAnalyticsTracker(
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    null,
                ) as T
            }
        }
    )[ArticleAnalyticsTracker::class.java]
}
