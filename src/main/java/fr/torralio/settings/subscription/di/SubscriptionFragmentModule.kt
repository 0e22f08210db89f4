/*
 * Supplies Dagger with a SubscriptionViewModel scoped to the module's fragment. The provider packs
 * every injected dependency into an initializer, wraps that in a factory and asks a
 * ViewModelProvider owned by the fragment for the ViewModel. The factory runs the initializer only
 * when the fragment's store has no instance yet. Otherwise the stored one is returned unchanged
 * and the freshly injected arguments go unused. The initializer reads the fragment through its
 * module reference, so the module must be built with the fragment before any provision.
 */
package fr.torralio.settings.subscription.di

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AecSettingsConfiguration
import unnamed.AecStoreConfiguration
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.Dispatcher
import unnamed.ProductsService
import unnamed.SchemeService
import unnamed.SubscriptionFragment
import unnamed.SubscriptionRepository
import unnamed.SubscriptionService
import unnamed.SubscriptionViewModel
import unnamed.TransactionService
import unnamed.WebviewService

/**
 * The fragment held here serves both as the ViewModelStoreOwner and as the fragment handed to a
 * newly built ViewModel.
 */
@Module
@StabilityInferred(parameters = 0)
class SubscriptionFragmentModule(
    val fragment: SubscriptionFragment
) {

    /**
     * The ViewModel's own fragment is the one current when it was first created, since a reused
     * instance gets no new fragment here.
     */
    @Provides
    fun provideSubscriptionViewModel(
        dispatcher: Dispatcher,
        settingsConfiguration: AecSettingsConfiguration,
        subscriptionService: SubscriptionService,
        transactionService: TransactionService,
        productsService: ProductsService,
        subscriptionEmbeddedContentService: SubscriptionRepository,
        schemeService: SchemeService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        storeConfiguration: AecStoreConfiguration,
        webviewService: WebviewService
    ): SubscriptionViewModel = ViewModelProvider(
        owner = fragment,
        factory = SubscriptionViewModelFactory(
            initializer = SubscriptionViewModelInitializer(
                analytics = analytics,
                appLaunchInfoHelper = appLaunchInfoHelper,
                dispatcher = dispatcher,
                appVisibilityHelper = appVisibilityHelper,
                webviewService = webviewService,
                settingsConfiguration = settingsConfiguration,
                schemeService = schemeService,
                subscriptionEmbeddedContentService = subscriptionEmbeddedContentService,
                module = this,
                storeConfiguration = storeConfiguration,
                productsService = productsService,
                transactionService = transactionService,
                subscriptionService = subscriptionService
            )
        )
    ).get(SubscriptionViewModel::class.java)

    /**
     * create ignores modelClass and casts whatever the initializer returns. This factory therefore
     * only matches a get call for SubscriptionViewModel, as made above.
     */
    class SubscriptionViewModelFactory(
        private val initializer: () -> Any,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return initializer.invoke() as T
        }
    }

    /**
     * Acts as a plain function object. It stores the injected services until the factory calls
     * invoke, which happens at most once per empty store.
     */
    class SubscriptionViewModelInitializer(
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val dispatcher: Dispatcher,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val webviewService: WebviewService,
        private val settingsConfiguration: AecSettingsConfiguration,
        private val schemeService: SchemeService,
        private val subscriptionEmbeddedContentService: SubscriptionRepository,
        private val module: SubscriptionFragmentModule,
        private val storeConfiguration: AecStoreConfiguration,
        private val productsService: ProductsService,
        private val transactionService: TransactionService,
        private val subscriptionService: SubscriptionService,
    ) : () -> Any {
        override fun invoke(): Any {
            // subscriptionEmbeddedContentService is passed on as subscriptionRepository and
            // storeConfiguration as storeConfig, while the fragment is read from the module at
            // call time.
            return SubscriptionViewModel(
                dispatcher = dispatcher,
                settingsConfiguration = settingsConfiguration,
                subscriptionService = subscriptionService,
                transactionService = transactionService,
                productsService = productsService,
                subscriptionRepository = subscriptionEmbeddedContentService,
                schemeService = schemeService,
                analytics = analytics,
                appLaunchInfoHelper = appLaunchInfoHelper,
                appVisibilityHelper = appVisibilityHelper,
                fragment = module.fragment,
                storeConfig = storeConfiguration,
                webviewService = webviewService
            )
        }
    }
}
