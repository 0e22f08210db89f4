/*
 * Sets the incitement sheet's module configuration, scheme service and view model from
 * EditorialComponent. The view model also takes the authentication and subscription incitement
 * configurations and the source factory. The class and its builder are internal, so only code in
 * the same Kotlin module can build it.
 */
package unnamed

import fr.torralio.editorial.features.incitement.IncitementFragmentModule

/**
 * Injects the incitement bottom sheet, written by hand like AppComponentImpl: the view model comes
 * from the sheet's module, the configurations from the editorial component.
 */
internal class DaggerIncitementFragmentComponent private constructor(
    private val editorialComponent: EditorialComponent,
    private val module: IncitementFragmentModule,
) {
    fun inject(fragment: IncitementBottomSheetDialogFragment) {
        val component = editorialComponent
        fragment.moduleConfiguration = component.getModuleConfiguration()
        fragment.schemeService = component.getEditorialSchemeService()
        // The module configuration is read a second time for the view model, through a separate
        // getter call from the field above.
        fragment.viewModel = module.provideIncitementViewModel(
            component.getModuleConfiguration(), component.getAuthenticationIncitementConfiguration(),
            component.getSubscriptionIncitementConfiguration(), component.getSourceFactory(), component.getAnalyticsManager(),
            component.getAppLaunchInfoHelper(), component.getVisibilityHelper(),
        )
    }

    class Builder internal constructor() {
        private var editorialComponent: EditorialComponent? = null
        private var module: IncitementFragmentModule? = null

        fun editorialComponent(editorialComponent: EditorialComponent) = apply { this.editorialComponent = editorialComponent }
        fun incitementModule(module: IncitementFragmentModule) = apply { this.module = module }

        /**
         * Both values are required. The editorial component is checked first, so with neither set
         * the message names EditorialComponent.
         */
        fun build() = DaggerIncitementFragmentComponent(
            checkNotNull(editorialComponent) { "EditorialComponent must be set" },
            checkNotNull(module) { "IncitementFragmentModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
