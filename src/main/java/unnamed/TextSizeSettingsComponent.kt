/*
 * Fills the text size fragment's fields by pulling the settings objects from a parent settings
 * component and asking a per-fragment module for the view model. The builder must receive both
 * parts before build(), which checks them. inject() reads the parent again on every call.
 */
package unnamed

import fr.torralio.settings.features.textsize.di.TextSizeSettingsFragmentModule

/**
 * Injects the text size screen, written by hand like AppComponentImpl: the view model comes from
 * the fragment's TextSizeSettingsFragmentModule, the other fields from the settings component.
 */
class TextSizeSettingsComponent private constructor(
    private val settingsComponent: SettingsComponentImpl,
    private val module: TextSizeSettingsFragmentModule,
) {
    fun inject(fragment: TextSizeSettingsFragment) {
        val component = settingsComponent
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsStringConfiguration = component.settingsStringConfiguration()
        // A new view model is created on every inject call, from the four services the parent
        // component supplies.
        fragment.viewModel = module.provideViewModel(
            component.userSettingsService(), component.analytics(),
            component.appLaunchInfoHelper(), component.appVisibilityHelper(),
        )
    }

    class Builder internal constructor() {
        private var settingsComponent: SettingsComponentImpl? = null
        private var module: TextSizeSettingsFragmentModule? = null

        fun settingsComponent(settingsComponent: SettingsComponentImpl) = apply { this.settingsComponent = settingsComponent }
        fun fragmentModule(module: TextSizeSettingsFragmentModule) = apply { this.module = module }

        /**
         * A missing part fails here with IllegalStateException instead of later, during injection.
         */
        fun build() = TextSizeSettingsComponent(
            checkNotNull(settingsComponent) { "SettingsComponentImpl must be set" },
            checkNotNull(module) { "TextSizeSettingsFragmentModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
