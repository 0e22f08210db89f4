/*
 * Fills a search screen's view model and six other fields. The configuration manager is given both
 * to the view model and to the confManager field.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.menu.MenuFragmentModule

/**
 * Injects a SearchFragment, written by hand like AppComponentImpl: the view model comes from the fragment's
 * MenuFragmentModule, the other fields from the app component.
 */
class DaggerMenuFragmentComponent private constructor(
    private val module: MenuFragmentModule,
    private val appComponent: AppComponent,
) {
    fun inject(fragment: SearchFragment) {
        fragment.viewModel = module.provideMenuViewModel(
            appComponent.getUserInfoService(), appComponent.getAppDispatchers(), appComponent.getAnalytics(),
            appComponent.getConfigurationManager(), appComponent.getAppLaunchInfoHelper(), appComponent.getAppVisibilityHelper(),
        )
        fragment.savedInstanceRepository = appComponent.getStateSaver()
        fragment.navigationController = appComponent.getNavigationController()
        // Fields are filled from getters of other names as they stand: device info becomes
        // trackingService, night mode settings become userSettingsService, and the item registry
        // becomes webviewService.
        fragment.trackingService = appComponent.getDeviceInfo()
        fragment.userSettingsService = appComponent.getNightModeSettings()
        fragment.confManager = appComponent.getConfigurationManager()
        fragment.webviewService = appComponent.getItemRegistry()
    }

    class Builder internal constructor() {
        private var module: MenuFragmentModule? = null
        private var appComponent: AppComponent? = null

        fun menuFragmentModule(module: MenuFragmentModule) = apply { this.module = module }
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * Unlike the other builders, the module is checked before the component, so with both
         * missing the IllegalStateException names MenuFragmentModule.
         */
        fun build() = DaggerMenuFragmentComponent(
            checkNotNull(module) { "MenuFragmentModule must be set" },
            checkNotNull(appComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
