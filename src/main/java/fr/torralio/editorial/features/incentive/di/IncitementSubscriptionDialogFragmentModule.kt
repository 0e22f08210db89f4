/*
 * Provides the incitement subscription view model through Dagger, filled with injected
 * configuration and helpers. The module has no state. Each provision builds a brand-new
 * ViewModelStore, so no existing instance is ever found there. The factory therefore runs on every
 * call, and separate injections never share a view model.
 */
package fr.torralio.editorial.features.incentive.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics as AnalyticsTracker
import unnamed.AppLaunchInfoHelper
import unnamed.IncitementSubscriptionViewModel
import unnamed.LmdEditorialIncitementSubscriptionConfiguration

@Module
class IncitementSubscriptionDialogFragmentModule {

    @Provides
    fun provideIncitementSubscriptionViewModel(
        lmdEditorialIncitementSubscriptionConfiguration: LmdEditorialIncitementSubscriptionConfiguration,
        analytics: AnalyticsTracker,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): IncitementSubscriptionViewModel {
        // A fresh store is empty, so get always falls through to the factory below.
        return ViewModelProvider(
            ViewModelStore(),
            object : ViewModelProvider.Factory {
                // As in other providers, modelClass is ignored; the cast is sound only for the
                // IncitementSubscriptionViewModel class requested by get.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // autoBindFragment, handle and isRecomputeOnPurchaseValidated are always
                    // passed null here; only config and the three helpers come from Dagger.
                    return IncitementSubscriptionViewModel(
                        autoBindFragment = null,
                        config = lmdEditorialIncitementSubscriptionConfiguration,
                        analytics = analytics,
                        appLaunchInfoHelper = appLaunchInfoHelper,
                        appVisibilityHelper = appVisibilityHelper,
                        handle = null,
                        isRecomputeOnPurchaseValidated = null,
                    ) as T
                }
            }
        ).get(IncitementSubscriptionViewModel::class.java)
    }
}
