/*
 * Builds the CmpViewModel for one CmpDialogFragment. Dagger supplies the dependencies to the
 * provider method, which wraps them in an initializer, wraps that in a ViewModelProvider.Factory,
 * and asks a provider bound to the fragment for the view model. The initializer is a function
 * object that constructs CmpViewModel. It reads the fragment back through the module reference, so
 * the view model is tied to the fragment this module was built with.
 */
package fr.torralio.cmp.ui.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.CmpService as AnalyticsTracker2
import unnamed.AppDispatchers
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import fr.torralio.cmp.CmpAppVarsConfiguration as CmpApplicationVarsService
import unnamed.CmpDialogFragment
import unnamed.CmpRepository
import unnamed.CmpViewModel
import unnamed.Consentable
import unnamed.ItemRegistry

@Module
class LMDCmpDialogFragmentModule(private val fragment: CmpDialogFragment) {

    @Provides
    fun provideCmpDialogViewModel(
        dispatcher: AppDispatchers,
        moduleConfiguration: CmpModuleConfiguration,
        cmpService: AnalyticsTracker2,
        cmpNetworkDataSource: CmpRepository,
        errorBuilder: Consentable,
        cmpApplicationVarsService: CmpApplicationVarsService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        webviewService: ItemRegistry
    ): CmpViewModel {
        // A new factory is built on every call. It is only used when the fragment's ViewModelStore
        // has no CmpViewModel yet, and is otherwise thrown away.
        val factory = ViewModelFactory(
            ViewModelInitializer(
                dispatcher = dispatcher,
                moduleConfiguration = moduleConfiguration,
                cmpService = cmpService,
                errorBuilder = errorBuilder,
                cmpApplicationVarsService = cmpApplicationVarsService,
                cmpNetworkDataSource = cmpNetworkDataSource,
                analytics = analytics,
                appLaunchInfoHelper = appLaunchInfoHelper,
                appVisibilityHelper = appVisibilityHelper,
                module = this,
                webviewService = webviewService
            )
        )
        // ViewModelProvider stores the instance in the fragment's ViewModelStore. A later call for
        // the same fragment, for example after a configuration change, returns the stored view
        // model. In that case it keeps the dependencies from its first creation, and the new
        // arguments are ignored.
        return ViewModelProvider(fragment, factory).get(CmpViewModel::class.java)
    }

    private class ViewModelFactory(
        private val initializer: ViewModelInitializer,
    ) : ViewModelProvider.Factory {
        /**
         * The cast cannot be checked because of generic erasure. create ignores modelClass and
         * always returns whatever the initializer builds, which is a CmpViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return initializer() as T
        }
    }

    /**
     * Implementing () -> Any lets the factory call this object like a function. The fields only
     * carry the injected dependencies until invoke runs.
     */
    private class ViewModelInitializer(
        private val dispatcher: AppDispatchers,
        private val moduleConfiguration: CmpModuleConfiguration,
        private val cmpService: AnalyticsTracker2,
        private val errorBuilder: Consentable,
        private val cmpApplicationVarsService: CmpApplicationVarsService,
        private val cmpNetworkDataSource: CmpRepository,
        private val analytics: Analytics,
        private val appLaunchInfoHelper: AppLaunchInfoHelper,
        private val appVisibilityHelper: AppVisibilityHelper,
        private val module: LMDCmpDialogFragmentModule,
        private val webviewService: ItemRegistry
    ) : () -> Any {
        /**
         * A nested class may read the outer module's private fragment property. That is how the
         * dialog fragment reaches the view model's constructor as its tenth argument.
         */
        override fun invoke(): Any {
            return CmpViewModel(
                dispatcher,
                moduleConfiguration,
                cmpService,
                errorBuilder,
                cmpApplicationVarsService,
                cmpNetworkDataSource,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                module.fragment,
                webviewService
            )
        }
    }
}
