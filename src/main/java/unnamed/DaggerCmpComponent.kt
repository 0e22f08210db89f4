/*
 * Sets the consent dialog's view model and four helper fields from a CmpComponentImpl and the
 * dialog module. Every input is read from the component at inject time, and nothing beyond the two
 * constructor values is kept.
 */
package unnamed

import fr.torralio.cmp.ui.di.LMDCmpDialogFragmentModule

/**
 * Injects the consent dialog, written by hand like AppComponentImpl: the view model comes from the
 * dialog's module, everything else from the consent (CMP) component the Application holds.
 */
class DaggerCmpComponent private constructor(
    private val cmpComponent: CmpComponentImpl,
    private val module: LMDCmpDialogFragmentModule,
) {
    fun inject(fragment: CmpDialogFragment) {
        // Arguments are positional and must follow provideCmpDialogViewModel's order. The error
        // helper and module configuration passed here are fetched again below for the fragment's
        // own fields.
        fragment.viewModel = module.provideCmpDialogViewModel(
            cmpComponent.coroutinesDispatcher(), cmpComponent.moduleConfiguration(), cmpComponent.cmpService(),
            cmpComponent.cmpNetworkDataSource(), cmpComponent.errorBuilderHelper(), cmpComponent.appVarsConfiguration(),
            cmpComponent.analytics(), cmpComponent.appLaunchInfoHelper(), cmpComponent.appVisibilityHelper(),
            cmpComponent.webviewService(),
        )
        fragment.errorBuilder = cmpComponent.errorBuilderHelper()
        fragment.moduleConfiguration = cmpComponent.moduleConfiguration()
        fragment.moduleNavigator = cmpComponent.moduleNavigator()
        fragment.cmpDisplayHelper = cmpComponent.displayHelper()
    }

    class Builder internal constructor() {
        private var cmpComponent: CmpComponentImpl? = null
        private var module: LMDCmpDialogFragmentModule? = null

        fun cmpComponent(cmpComponent: CmpComponentImpl) = apply { this.cmpComponent = cmpComponent }
        fun lMDCmpDialogFragmentModule(module: LMDCmpDialogFragmentModule) = apply { this.module = module }

        /**
         * Both values are required. The component is checked first, so with both missing the
         * IllegalStateException names CmpComponentImpl.
         */
        fun build() = DaggerCmpComponent(
            checkNotNull(cmpComponent) { "CmpComponentImpl must be set" },
            checkNotNull(module) { "LMDCmpDialogFragmentModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
