/*
 * Injects a SettingsFragment. inject first builds a UserServiceImpl and a SettingsMenuBuilder from
 * the settings component's services. It passes them to the module's view-model factory, together
 * with the app dispatchers and the component's other services, and then sets the fragment's
 * remaining fields. Builder collects the settings component and the module; build throws
 * IllegalStateException if either was not set. Every inject call creates new UserServiceImpl,
 * SettingsMenuBuilder and VisibilityTrackerHandler instances, so these are not shared between
 * fragments.
 */
package fr.torralio.settings.features.settings.di

import fr.torralio.settings.features.settings.SettingsFragment
import unnamed.AppComponentProvider
import unnamed.SettingsComponentImpl
import unnamed.SettingsMenuBuilder
import unnamed.UserServiceImpl
import unnamed.VisibilityTrackerHandler

/**
 * Injects the settings screen, written by hand like AppComponentImpl: the menu view model comes
 * from the fragment's SettingsFragmentModule, the rest from the settings component (the
 * dispatchers from the app component).
 */
internal class DaggerSettingsFragmentComponent private constructor(
    private val settingsComponent: SettingsComponentImpl,
    private val module: SettingsFragmentModule,
) {
    fun inject(fragment: SettingsFragment) {
        val component = settingsComponent
        val userAuthService = UserServiceImpl(
            component.userInfoService(), component.userLoginService(), component.userCredentialsService(),
            component.userAuthAPIService(), component.receiptSyncService(),
        )
        val settingsMenuData = SettingsMenuBuilder(
            component.context(), component.userInfoService(), component.settingsConfiguration(),
            component.settingsStringConfiguration(), component.storeConfiguration(), component.userSettingsService(),
        )
        // The dispatchers come from the app component reached through the fragment; every other
        // argument comes from the settings component or from the two objects built just above.
        fragment.viewModel = module.provideSettingsMenuViewModel(
            AppComponentProvider.get(fragment).getAppDispatchers(),
            component.internalUserInfoService(),
            userAuthService,
            settingsMenuData,
            component.userSettingsService(),
            component.settingsConfiguration(),
            VisibilityTrackerHandler(),
            component.analytics(),
            component.appLaunchInfoHelper(),
            component.appVisibilityHelper(),
        )
        // These fields are read straight from the settings component after the view model has been
        // set.
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsStringConfiguration = component.settingsStringConfiguration()
        fragment.settingsSchemeService = component.settingsSchemeService()
        fragment.deviceInfo = component.deviceInfo()
    }

    class Builder internal constructor() {
        private var settingsComponent: SettingsComponentImpl? = null
        private var module: SettingsFragmentModule? = null

        fun settingsComponent(settingsComponent: SettingsComponentImpl) = apply { this.settingsComponent = settingsComponent }
        fun settingsFragmentModule(module: SettingsFragmentModule) = apply { this.module = module }

        /**
         * checkNotNull throws IllegalStateException with the given message when a setter was never
         * called.
         */
        fun build() = DaggerSettingsFragmentComponent(
            checkNotNull(settingsComponent) { "SettingsComponentImpl must be set" },
            checkNotNull(module) { "SettingsFragmentModule must be set" },
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers write DaggerSettingsFragmentComponent.builder().
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
