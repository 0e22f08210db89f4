/*
 * Supplies the restore-purchase view model to Dagger, bound to the fragment given to the module.
 * The provider method wraps the view model's constructor in a factory and asks a ViewModelProvider
 * on that fragment for the instance, so the dependencies injected here only reach a newly created
 * view model.
 */
package fr.torralio.settings.features.restore.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppDispatchers
import unnamed.AppLaunchInfoHelper
import unnamed.RestorePurchaseFragment
import unnamed.RestorePurchaseViewModel
import unnamed.SubscriptionService

@Module
class RestorePurchaseFragmentModule(val fragment: RestorePurchaseFragment) {

    @Provides
    fun provideRestorePurchaseViewModel(
        dispatcher: AppDispatchers,
        subscriptionService: SubscriptionService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): RestorePurchaseViewModel {
        val viewModelFactory = ViewModelFactory {
            RestorePurchaseViewModel(dispatcher, subscriptionService, analytics, appLaunchInfoHelper, appVisibilityHelper, fragment)
        }
        return ViewModelProvider(fragment, viewModelFactory).get(RestorePurchaseViewModel::class.java)
    }

    private class ViewModelFactory(private val creator: () -> RestorePurchaseViewModel) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and returns the creator's result cast to T; the provider method above
         * only ever requests RestorePurchaseViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) = creator.invoke() as T
    }
}
