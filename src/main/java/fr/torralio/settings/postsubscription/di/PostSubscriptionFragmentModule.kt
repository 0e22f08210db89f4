/*
 * Supplies a PostSubscriptionViewModel scoped to the fragment this module wraps. The provider
 * packs its injected dependencies into a supplier, adapts that supplier as a
 * ViewModelProvider.Factory, and asks the fragment's ViewModelProvider for the view model.
 */
package fr.torralio.settings.postsubscription.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import fr.torralio.foundation.visibility.AppVisibilityHelper

import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.PostSubscriptionFragment
import unnamed.PostSubscriptionViewModel

@Module
class PostSubscriptionFragmentModule(val fragment: PostSubscriptionFragment) {

    @Provides
    fun provideViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): PostSubscriptionViewModel {
        val viewModelSupplier = PostSubscriptionViewModelSupplier(
            analytics,
            appLaunchInfoHelper,
            appVisibilityHelper,
            module = this
        )
        // Factory that builds the view model through the supplier
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast holds because get below always asks for PostSubscriptionViewModel, the
                // only type the supplier builds.
                @Suppress("UNCHECKED_CAST")
                return viewModelSupplier.invoke() as T
            }
        }
        // The factory runs only when the fragment's store has no instance yet, so later injections
        // reuse the first view model and ignore newly passed dependencies.
        return ViewModelProvider(fragment, factory).get(PostSubscriptionViewModel::class.java)
    }

    class PostSubscriptionViewModelSupplier(
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: PostSubscriptionFragmentModule
    ) : Function0<Any> {
        /**
         * The fragment is read through the module when this runs and passed as the last
         * constructor argument.
         */
        override fun invoke(): Any {
            return PostSubscriptionViewModel(
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                module.fragment
            )
        }
    }
}
