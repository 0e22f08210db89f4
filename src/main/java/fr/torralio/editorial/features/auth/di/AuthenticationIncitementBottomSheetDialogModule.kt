/*
 * Supplies a Dagger graph with an AuthenticationIncitementViewModel tied to one bottom sheet
 * fragment. The module is built by hand with the fragment's arguments, configuration name and the
 * fragment itself. provideViewModel combines these with injected dependencies and asks a
 * ViewModelProvider keyed on the fragment, so the factory runs only when the fragment's store
 * holds no instance yet.
 */
package fr.torralio.editorial.features.auth.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.AuthenticationIncitementConfiguration
import unnamed.AuthenticationIncitementViewModel
import unnamed.IncitementBottomSheetFragment

@Module
class AuthenticationIncitementBottomSheetDialogModule(
    @JvmField val arguments: Map<String, Any>?,
    @JvmField val configurationName: String,
    @JvmField val fragment: IncitementBottomSheetFragment,
) {
    /**
     * Because the fragment owns the store, later calls for the same fragment return the stored
     * instance, and any newly injected dependencies go unused.
     */
    @Provides
    fun provideViewModel(
        authenticationIncitementConfiguration: AuthenticationIncitementConfiguration,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
    ): AuthenticationIncitementViewModel = ViewModelProvider(
        fragment,
        object : ViewModelProvider.Factory {
            // The cast holds because only AuthenticationIncitementViewModel is ever requested
            // below.
            @Suppress("UNCHECKED_CAST")
            override fun <T: ViewModel> create(modelClass: Class<T>): T =
                AuthenticationIncitementViewModel(
                    arguments,
                    configurationName,
                    authenticationIncitementConfiguration,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    fragment,
                ) as T
        },
    )[AuthenticationIncitementViewModel::class.java]
}
