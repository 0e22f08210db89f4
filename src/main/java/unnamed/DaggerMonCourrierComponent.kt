/*
 * Fills a MonCourrierFragment's injected fields in a single inject call. The component can only be
 * made through builder(), and its build step checks that both the fragment module and the app
 * component were supplied first.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.moncourrier.MonCourrierFragmentModule

/**
 * Injects a MonCourrierFragment, written by hand like AppComponentImpl: the view model comes from the fragment's
 * MonCourrierFragmentModule, the other fields from the app component.
 */
class DaggerMonCourrierComponent private constructor(
    private val module: MonCourrierFragmentModule,
    private val appComponent: AppComponent,
) {
    /**
     * Every field except the view model is copied straight from an app-component getter. The
     * module's factory runs again on each inject, taking five app-component services. Whatever
     * getAnalytics returns reaches both the tracker field and the view model.
     */
    fun inject(fragment: MonCourrierFragment) {
        fragment.navigationController = appComponent.getNavigationController()
        fragment.tracker = appComponent.getAnalytics()
        fragment.sessionManager = appComponent.getNightModeSettings()
        fragment.viewModel = module.createMonCourrierViewModel(appComponent.getConfigurationManager(), appComponent.getUserInfoService(), appComponent.getAnalytics(), appComponent.getAppLaunchInfoHelper(), appComponent.getAppVisibilityHelper())
        fragment.preferences = appComponent.getPrivacyConfiguration()
        fragment.webviewService = appComponent.getItemRegistry()
    }

    class Builder internal constructor() {
        private var module: MonCourrierFragmentModule? = null
        private var appComponent: AppComponent? = null

        fun monCourrierFragmentModule(module: MonCourrierFragmentModule) = apply { this.module = module }
        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws IllegalStateException with the given message when a setter was
         * skipped. For example, calling build() with only appComponent set fails and names
         * MonCourrierFragmentModule.
         */
        fun build() = DaggerMonCourrierComponent(
            checkNotNull(module) { "MonCourrierFragmentModule must be set" },
            checkNotNull(appComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
