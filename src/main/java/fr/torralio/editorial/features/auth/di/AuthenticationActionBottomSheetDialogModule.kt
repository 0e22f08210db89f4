/*
 * Provides the authentication bottom sheet view model through Dagger. The module is built with the
 * parameters, configuration name and fragment, and Dagger supplies the configuration and helper
 * dependencies. The view model is fetched through a ViewModelProvider owned by that fragment.
 * Because of this, repeated provision for the same fragment returns the stored instance, and the
 * factory runs only when none exists yet.
 */
package fr.torralio.editorial.features.auth.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics as AnalyticsTracker
import unnamed.AppLaunchInfoHelper
import unnamed.AuthenticationActionBottomSheetViewModel
import unnamed.LmdEditorialAuthenticationWallConfiguration

/**
 * It holds a specific fragment and its arguments, so an instance must be created for each
 * fragment.
 */
@Module
class AuthenticationActionBottomSheetDialogModule(
    private val parameters: Map<String, Any?>?,
    private val authenticationWallConfigurationName: String,
    private val fragment: Fragment,
) {

    @Provides
    fun provideActionBottomSheetViewModel(
        lmdEditorialAuthenticationWallConfiguration: LmdEditorialAuthenticationWallConfiguration,
        analytics: AnalyticsTracker,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): AuthenticationActionBottomSheetViewModel {
        // Scoping to the fragment's ViewModelStore means dependencies injected on a later call go
        // unused when an instance is already stored.
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds this one type; the unchecked
                // cast holds only because get asks for exactly that class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return AuthenticationActionBottomSheetViewModel(
                        parameters = parameters,
                        configurationName = authenticationWallConfigurationName,
                        authConfig = lmdEditorialAuthenticationWallConfiguration,
                        analytics = analytics,
                        appLaunchInfoHelper = appLaunchInfoHelper,
                        appVisibilityHelper = appVisibilityHelper,
                        fragment = fragment,
                    ) as T
                }
            }
        ).get(AuthenticationActionBottomSheetViewModel::class.java)
    }
}
