/*
 * Fills a RubricFragment's injected fields in a single inject call. The component is only made
 * through builder(), and build requires both the fragment module and the app component.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.rubric.di.RubricFragmentModule

/**
 * Injects a RubricFragment, written by hand like AppComponentImpl: the view model comes from the fragment's
 * RubricFragmentModule, the other fields from the app component.
 */
class DaggerRubricComponent private constructor(
    private val module: RubricFragmentModule,
    private val appComponent: AppComponent,
) {
    /**
     * The view model is assigned first, from a module call that runs again on each inject. The
     * remaining fields are copied from app-component getters without any transformation.
     */
    fun inject(fragment: RubricFragment) {
        fragment.viewModel = module.provideRubricViewModel(appComponent.getConfigurationManager(), appComponent.getUserInfoService(), appComponent.getAnalytics(), appComponent.getAppLaunchInfoHelper(), appComponent.getAppVisibilityHelper())
        fragment.navigationController = appComponent.getNavigationController()
        fragment.webviewService = appComponent.getItemRegistry()
        fragment.preferencesStore = appComponent.getDeviceInfo()
        fragment.deviceInfo = appComponent.getNightModeSettings()
    }

    class Builder internal constructor() {
        private var module: RubricFragmentModule? = null
        private var appComponent: AppComponent? = null

        fun rubricFragmentModule(module: RubricFragmentModule) = apply { this.module = module }
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws IllegalStateException with the matching message as soon as build()
         * finds either the module or the app component unset.
         */
        fun build() = DaggerRubricComponent(
            checkNotNull(module) { "RubricFragmentModule must be set" },
            checkNotNull(appComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
