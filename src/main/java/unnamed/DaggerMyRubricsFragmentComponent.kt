/*
 * Fills a MyRubricsFragment's injected fields in a single inject call. The component is only made
 * through builder(), whose build step requires both the fragment module and the app component.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.my_rubrics.di.MyRubricsFragmentModule

/**
 * Injects a MyRubricsFragment, written by hand like AppComponentImpl: the view model comes from the fragment's
 * MyRubricsFragmentModule, the other fields from the app component.
 */
class DaggerMyRubricsFragmentComponent private constructor(
    private val module: MyRubricsFragmentModule,
    private val appComponent: AppComponent,
) {
    /**
     * Fields other than the view model come straight from app-component getters. The user settings
     * service reaches both preferencesStore and the view model.
     */
    fun inject(fragment: MyRubricsFragment) {
        fragment.navigationController = appComponent.getNavigationController()
        fragment.eventTracker = appComponent.getAnalytics()
        fragment.preferencesStore = appComponent.getUserSettingsService()
        // The module method runs again on each inject call, taking eight app-component services in
        // the order its parameters expect.
        fragment.viewModel = module.provideMyRubricsViewModel(
            appComponent.getConfigurationManager(), appComponent.getUserInfoService(), appComponent.getUserSettingsService(),
            appComponent.getRubricsEmbeddedView(), appComponent.getAnalytics(), appComponent.getAppLaunchInfoHelper(),
            appComponent.getAppVisibilityHelper(), appComponent.getDeviceInfo(),
        )
    }

    class Builder internal constructor() {
        private var module: MyRubricsFragmentModule? = null
        private var appComponent: AppComponent? = null

        fun myRubricsFragmentModule(module: MyRubricsFragmentModule) = apply { this.module = module }
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * If either setter was skipped, build throws IllegalStateException naming the missing
         * part. For example, setting only the module fails with "AppComponent must be set".
         */
        fun build() = DaggerMyRubricsFragmentComponent(
            checkNotNull(module) { "MyRubricsFragmentModule must be set" },
            checkNotNull(appComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
