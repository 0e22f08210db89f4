/*
 * Provides a FragmentAnalyticsTracker for an ArticleActionsBottomSheet, kept in that fragment's
 * ViewModel store so one instance outlives configuration changes. After the lookup, the tracker is
 * pointed at the current fragment, and its visibility manager is added as an observer of that
 * fragment's lifecycle.
 */
package fr.torralio.editorial.features.article.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.ArticleActionsBottomSheet
import unnamed.FragmentAnalyticsTracker2 as FragmentAnalyticsTracker

@Module
class EditorialContentActionBottomSheetDialogModule(private val args: Map<String, Any>?, private val fragment: ArticleActionsBottomSheet) {

    @Provides
    fun provideActionBottomSheetViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ) : FragmentAnalyticsTracker = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
        // Runs only when the fragment's store has no FragmentAnalyticsTracker yet, so args are
        // read once and later calls return the stored instance, pointed at the current fragment.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked; it holds because the get below asks only for
            // FragmentAnalyticsTracker.
            @Suppress("UNCHECKED_CAST")
            return FragmentAnalyticsTracker(
                args,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment
            ) as T
        }
    }).get(FragmentAnalyticsTracker::class.java).also {
        // The tracker is weakly referenced so it does not keep a destroyed fragment alive.
        it.fragmentRef = WeakReference(fragment)
        // fragmentVisibilityManager must be non-null by now, or the !! throws
        // NullPointerException.
        fragment.lifecycle.addObserver(it.fragmentVisibilityManager!!)
    }
}
