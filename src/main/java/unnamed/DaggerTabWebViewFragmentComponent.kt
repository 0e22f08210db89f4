/*
 * Fills a TabWebViewFragment's injected fields in a single inject call. The component is only made
 * through builder(), whose build step requires both the fragment module and the app component.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.webview.TabWebViewFragmentModule

/**
 * Injects a TabWebViewFragment, written by hand like AppComponentImpl: the view model comes from the
 * fragment's TabWebViewFragmentModule, the other fields from the app component.
 */
class DaggerTabWebViewFragmentComponent private constructor(
    private val module: TabWebViewFragmentModule,
    private val appComponent: AppComponent,
) {
    /**
     * Four fields come straight from app-component getters. The analytics instance goes to both
     * the tracker field and the view model.
     */
    fun inject(fragment: TabWebViewFragment) {
        fragment.navigationController = appComponent.getNavigationController()
        fragment.tracker = appComponent.getAnalytics()
        fragment.schemeService = appComponent.getUserSettingsService()
        fragment.webviewService = appComponent.getItemRegistry()
        // The module's view model factory runs again on each inject call, taking five
        // app-component services.
        fragment.viewModel = module.provideTabWebViewModel(appComponent.getConfigurationManager(), appComponent.getUserInfoService(), appComponent.getAnalytics(), appComponent.getAppLaunchInfoHelper(), appComponent.getAppVisibilityHelper())
    }

    class Builder internal constructor() {
        private var module: TabWebViewFragmentModule? = null
        private var appComponent: AppComponent? = null

        fun tabWebViewFragmentModule(module: TabWebViewFragmentModule) = apply { this.module = module }
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * If either setter was skipped, build throws IllegalStateException naming the missing
         * part, for example "TabWebViewFragmentModule must be set".
         */
        fun build() = DaggerTabWebViewFragmentComponent(
            checkNotNull(module) { "TabWebViewFragmentModule must be set" },
            checkNotNull(appComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
