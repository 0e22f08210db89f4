/*
 * Provides a FragmentAnalyticsTracker2, under the alias MoreActionViewModel, for an
 * EditorialFragment, kept in that fragment's ViewModel store. Unlike the action sheet module, it
 * sets no fragment reference and adds no lifecycle observer after the get, so the stored instance
 * is returned as it is.
 */
package fr.torralio.editorial.features.article.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.EditorialFragment
import unnamed.FragmentAnalyticsTracker2 as MoreActionViewModel

@Module
class EditorialMoreActionBottomSheetDialogModule(private val args: Map<String, Any>?, private val fragment: EditorialFragment) {

    @Provides
    fun provideMoreActionViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ) : MoreActionViewModel = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
        // Called only when the store holds no instance yet, so args are read once and ignored on
        // later provides.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked and matches because the get requests MoreActionViewModel only.
            @Suppress("UNCHECKED_CAST")
            return MoreActionViewModel(
                args,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment
            ) as T
        }
    }).get(MoreActionViewModel::class.java)
}
