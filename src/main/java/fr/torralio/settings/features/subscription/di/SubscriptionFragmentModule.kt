/*
 * Dagger module that supplies the ArticleState view model for the fragment held by the module. The
 * provider method captures thirteen graph dependencies and the fragment in a factory, then
 * resolves the instance through the fragment's ViewModelProvider. After that it refreshes the weak
 * fragment and activity references on whatever instance comes back, whether new or reused. Because
 * of that last step, the provider must be called while the fragment is attached to an activity.
 */
package fr.torralio.settings.features.subscription.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import unnamed.ArticleState
import unnamed.Presenter as ArticleWebviewFragment
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.CoroutinesDispatcherProvider as ConfigurationProvider
import unnamed.ErrorBuilder
import unnamed.SessionApi
import unnamed.SettingsConfiguration
import unnamed.SettingsSchemeService
import unnamed.ProductsService as SubscriptionManager
import unnamed.SubscriptionService
import unnamed.WebviewConfig
import unnamed.WebviewContentProvider2
import unnamed.WebviewService

@Module
internal class SubscriptionFragmentModule(
    val fragment: ArticleWebviewFragment
) {

    @Provides
    fun provideSubscriptionViewModel(
        dispatcher: ConfigurationProvider,
        settingsConfiguration: SettingsConfiguration,
        subscriptionService: SubscriptionService,
        transactionService: SessionApi,
        productsService: SubscriptionManager,
        subscriptionEmbeddedContentService: WebviewContentProvider2,
        settingsSchemeService: SettingsSchemeService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        storeConfiguration: WebviewConfig,
        webviewService: WebviewService,
        errorBuilderHelper: ErrorBuilder
    ): ArticleState {
        val viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The constructor takes these arguments in a different order from the method
                // parameters. errorBuilderHelper follows analytics, and fragment comes before
                // storeConfiguration, so any edit must follow the constructor's order rather than
                // the parameter list.
                return ArticleState(
                    dispatcher,
                    settingsConfiguration,
                    subscriptionService,
                    transactionService,
                    productsService,
                    subscriptionEmbeddedContentService,
                    settingsSchemeService,
                    analytics,
                    errorBuilderHelper,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    fragment,
                    storeConfiguration,
                    webviewService
                ) as T
            }
        }
        // Keyed by ArticleState within the fragment's store, so repeated injection in the same
        // fragment returns the existing instance and the dependencies passed here are used only
        // the first time; a recreated fragment and its activity replace the ones it was built with.
        return ViewModelProvider(fragment, viewModelFactory)[ArticleState::class.java].also {
            // Weak references let a view model that outlives a configuration change avoid keeping
            // a destroyed fragment or activity from being garbage collected.
            it.fragmentRef = WeakReference(fragment)
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // injection before attachment fails here.
            it.activityRef = WeakReference(fragment.requireActivity())
        }
    }
}
