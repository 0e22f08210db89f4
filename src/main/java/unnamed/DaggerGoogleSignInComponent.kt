/*
 * Builds, on each inject, the same user auth service and social sign-in repository as the
 * authentication screen. The view model gets only the social repository, with dispatchers,
 * analytics and the two app helpers.
 */
package unnamed

import fr.torralio.settings.features.googlesignin.di.GoogleSignInFragmentModule

/**
 * Injects the Google sign-up screen, written by hand like AppComponentImpl: the view model comes
 * from the fragment's GoogleSignInFragmentModule, the other fields from the settings component.
 */
class DaggerGoogleSignInComponent private constructor(
    private val settingsComponent: SettingsComponentImpl,
    private val module: GoogleSignInFragmentModule,
) {
    /**
     * This entry point is named injectGoogleSignInFragment, not inject, so callers must use this
     * name.
     */
    fun injectGoogleSignInFragment(fragment: GoogleSignInFragment) {
        val component = settingsComponent
        // This auth service is needed only to build the social repository below; the view model
        // does not receive it directly.
        val userAuthService = UserServiceImpl(
            component.userInfoService(), component.userLoginService(), component.userCredentialsService(),
            component.userAuthAPIService(), component.receiptSyncService(),
        )
        val userSsoService = SocialUserAuthRepository(
            component.userInfoService(), userAuthService,
            UserSSOAPIServiceImpl(component.userModuleConfiguration(), component.userAPINetworkService(), component.errorBuilder()),
            component.errorBuilder(),
        )
        // Dispatchers are looked up from the fragment through AppComponentProvider at inject time,
        // not taken from the settings component.
        fragment.viewModel = module.provideGoogleSignInViewModel(
            AppComponentProvider.get(fragment).getAppDispatchers(), userSsoService, component.analytics(),
            component.appLaunchInfoHelper(), component.appVisibilityHelper(),
        )
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsStringConfiguration = component.settingsStringConfiguration()
        fragment.settingsSchemeService = component.settingsSchemeService()
        fragment.userSettingsService = component.userSettingsService()
    }

    class Builder internal constructor() {
        private var settingsComponent: SettingsComponentImpl? = null
        private var module: GoogleSignInFragmentModule? = null

        /**
         * components sets the settings component. build() throws IllegalStateException if it or
         * the module is unset, naming the settings component first.
         */
        fun components(settingsComponent: SettingsComponentImpl) = apply { this.settingsComponent = settingsComponent }
        fun googleSignInFragmentModule(module: GoogleSignInFragmentModule) = apply { this.module = module }

        fun build() = DaggerGoogleSignInComponent(
            checkNotNull(settingsComponent) { "SettingsComponentImpl must be set" },
            checkNotNull(module) { "GoogleSignInFragmentModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
