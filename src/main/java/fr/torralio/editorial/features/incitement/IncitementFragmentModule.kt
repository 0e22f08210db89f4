/*
 * Builds the incitement view model for one dialog fragment and provides it to Dagger. Values for a
 * single dialog (mode, configuration name, parameters and the fragment) come from the module's
 * constructor. Shared configurations, the source factory and the analytics and app-state helpers
 * come from the graph. After retrieval, every call points the view model at the current fragment
 * and ties its visibility manager to that fragment's lifecycle, so the module must be built with
 * the live dialog before the provider is called.
 */
package fr.torralio.editorial.features.incitement

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.AuthStep
import unnamed.AuthenticationIncitementConfiguration
import unnamed.IncitementViewModel
import unnamed.LmdEditorialModuleConfiguration
import unnamed.SourceFactory
import unnamed.SubscriptionIncitementConfiguration

/**
 * Parameters may be null and is passed to the view model as given.
 */
@Module
class IncitementFragmentModule(val incitementMode: AuthStep,
                               val configurationName: String,
                               val parameters: Map<String, Any>?,
                               val fragment: DialogFragment) {

    @Provides
    fun provideIncitementViewModel(lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration,
                                   authenticationIncitementConfiguration: AuthenticationIncitementConfiguration,
                                   subscriptionIncitementConfiguration: SubscriptionIncitementConfiguration,
                                   redirectIncitementConfiguration: SourceFactory,
                                   analytics: Analytics,
                                   appLaunchInfoHelper: AppLaunchInfoHelper,
                                   appVisibilityHelper: AppVisibilityHelper): IncitementViewModel {

        // The factory ignores modelClass and always builds an IncitementViewModel. The unchecked
        // cast holds only because the lookup below asks for exactly that class.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return IncitementViewModel(
                        incitementMode,
                        configurationName,
                        parameters,
                        lmdEditorialModuleConfiguration,
                        authenticationIncitementConfiguration,
                        subscriptionIncitementConfiguration,
                        redirectIncitementConfiguration,
                        analytics,
                        appLaunchInfoHelper,
                        appVisibilityHelper,
                        fragment
                ) as T
            }
        }

        // Stored in the dialog fragment's view model store. A later lookup from the same fragment
        // returns the existing instance, and the factory does not run again; a recreated fragment
        // replaces the one it was built with.
        return ViewModelProvider(fragment, factory).get(IncitementViewModel::class.java).also {
            it.fragmentRef = WeakReference(fragment)
            // Throws if the view model has no visibility manager at this point. Registering it
            // lets the manager receive the dialog's lifecycle events from now on.
            fragment.lifecycle.addObserver(it.fragmentVisibilityManager!!)
        }
    }
}
