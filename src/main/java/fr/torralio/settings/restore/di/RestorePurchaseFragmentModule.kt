/*
 * Supplies a RestorePurchaseViewModel scoped to the wrapped fragment. The injected dispatcher,
 * subscription service, analytics and helpers are captured in a supplier, which a
 * ViewModelProvider.Factory calls to build the view model.
 */
package fr.torralio.settings.restore.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import fr.torralio.foundation.visibility.AppVisibilityHelper

import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.Dispatcher
import unnamed.RestorePurchaseFragment
import unnamed.RestorePurchaseViewModel
import unnamed.SubscriptionService

@Module
class RestorePurchaseFragmentModule(val fragment: RestorePurchaseFragment) {

    @Provides
    fun provideViewModel(
        dispatcher: Dispatcher,
        subscriptionService: SubscriptionService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): RestorePurchaseViewModel {
        // These arguments go in the supplier's constructor order, not the view model's, and invoke
        // reorders them.
        val viewModelSupplier = RestorePurchaseViewModelSupplier(
            analytics,
            appLaunchInfoHelper,
            dispatcher,
            appVisibilityHelper,
            this,
            subscriptionService
        )
        // Factory that builds the view model through the supplier
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast holds because get below always asks for RestorePurchaseViewModel, the
                // only type the supplier builds.
                @Suppress("UNCHECKED_CAST")
                return viewModelSupplier.invoke() as T
            }
        }
        // The factory runs only when the fragment's store has no instance yet, so repeated
        // injection returns the first view model and its original dependencies.
        return ViewModelProvider(fragment, factory).get(RestorePurchaseViewModel::class.java)
    }

    class RestorePurchaseViewModelSupplier(
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val dispatcher: Dispatcher,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: RestorePurchaseFragmentModule,
        private val subscriptionService: SubscriptionService
    ) : Function0<Any> {
        /**
         * Puts dispatcher and subscriptionService first and the module's fragment last, matching
         * the view model's constructor.
         */
        override fun invoke(): Any {
            return RestorePurchaseViewModel(
                dispatcher,
                subscriptionService,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                module.fragment
            )
        }
    }

}
