/*
 * Sets the full-screen web page's configuration, scheme service, navigation helper, device info
 * and error builder from AppComponent2. Its view model comes from the page module, built from
 * analytics, the two app helpers and the item registry.
 */
package unnamed

import fr.torralio.editorial.features.webviewcontent.di.FullscreenWebviewContentModule

/**
 * Injects the full-screen web content page, written by hand like AppComponentImpl: the view model
 * comes from the page's module, everything else from the editorial component the Application holds.
 */
class DaggerFullscreenWebviewContentComponent private constructor(
    private val editorialComponent: AppComponent2,
    private val module: FullscreenWebviewContentModule,
) {
    fun inject(fragment: EditorialFullscreenFragment) {
        val component = editorialComponent
        fragment.lmdEditorialModuleConfiguration = component.getModuleConfiguration()
        fragment.lmdEditorialSchemeService = component.getEditorialSchemeService()
        fragment.viewModel = module.provideViewModel(
            component.getAnalyticsManager(), component.getAppLaunchInfoHelper(), component.getVisibilityHelper(),
            component.getItemRegistry(),
        )
        // The user settings service from editorialConfigModule is assigned as the navigation
        // helper.
        fragment.navigationHelper = component.editorialConfigModule.getUserSettingsService()
        fragment.deviceInfo = component.getDeviceInfo()
        // The consent getter's value is assigned as the error builder.
        fragment.errorBuilder = component.getConsentable()
    }

    class Builder internal constructor() {
        private var editorialComponent: AppComponent2? = null
        private var module: FullscreenWebviewContentModule? = null

        fun lmdEditorialComponent(editorialComponent: AppComponent2) = apply { this.editorialComponent = editorialComponent }
        fun fullscreenWebviewContentModule(module: FullscreenWebviewContentModule) = apply { this.module = module }

        /**
         * Both values are required, and the component is checked first, so with neither set the
         * message names AppComponent2.
         */
        fun build() = DaggerFullscreenWebviewContentComponent(
            checkNotNull(editorialComponent) { "AppComponent2 must be set" },
            checkNotNull(module) { "FullscreenWebviewContentModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
