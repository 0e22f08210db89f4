/*
 * Fills a TabPagerFragment's injected fields in a single inject call. The component is only made
 * through builder(), whose build step requires both the fragment module and the app component.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.pager.TabPagerFragmentModule

/**
 * Injects a TabPagerFragment, written by hand like AppComponentImpl: the view model comes from the fragment's
 * TabPagerFragmentModule, the other fields from the app component.
 */
class DaggerTabPagerComponent private constructor(
    private val module: TabPagerFragmentModule,
    private val appComponent: AppComponent,
) {
    /**
     * Four fields are copied from app-component getters before the view model is built.
     */
    fun inject(fragment: TabPagerFragment) {
        fragment.navigationController = appComponent.getNavigationController()
        fragment.appConfigService = appComponent.getDeviceInfo()
        fragment.consentRepository = appComponent.getNightModeSettings()
        fragment.webviewService = appComponent.getItemRegistry()
        // The module method runs again on each inject, taking the configuration, user info,
        // analytics, launch info and visibility services.
        fragment.viewModel = module.provideTabPagerViewModel(appComponent.getConfigurationManager(), appComponent.getUserInfoService(), appComponent.getAnalytics(), appComponent.getAppLaunchInfoHelper(), appComponent.getAppVisibilityHelper())
    }

    class Builder internal constructor() {
        private var module: TabPagerFragmentModule? = null
        private var appComponent: AppComponent? = null

        fun tabPagerFragmentModule(module: TabPagerFragmentModule) = apply { this.module = module }
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws IllegalStateException with the given message when the module or the
         * app component was never set.
         */
        fun build() = DaggerTabPagerComponent(
            checkNotNull(module) { "TabPagerFragmentModule must be set" },
            checkNotNull(appComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
