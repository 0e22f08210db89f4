/*
 * Fills an authentication fragment's fields in one inject call. A user auth service and a social
 * sign-in repository are built fresh for that call and fed, with the settings component's
 * services, to the module's view model factory. Dispatchers are looked up from the fragment
 * through AppComponentProvider at inject time. The Builder needs both the settings component and
 * the fragment module.
 */
package unnamed

import fr.torralio.settings.di.module.GoogleSignInModule
import fr.torralio.settings.features.authentication.di.AuthenticationFragmentModule

/**
 * Injects the login / sign-up screen, written by hand like AppComponentImpl: the view model comes
 * from the fragment's AuthenticationFragmentModule, the user services and configurations from the
 * settings component, the dispatchers from the app component.
 */
class DaggerAuthenticationComponent private constructor(
    private val settingsComponent: SettingsComponentImpl,
    private val module: AuthenticationFragmentModule,
) {
    fun inject(fragment: AuthenticationFragment) {
        val component = settingsComponent
        // One UserServiceImpl is built per inject and given both to the social repository and to
        // the view model, so both work on the same instance.
        val userAuthService = UserServiceImpl(
            component.userInfoService(), component.userLoginService(), component.userCredentialsService(),
            component.userAuthAPIService(), component.receiptSyncService(),
        )
        // The SSO API service is created inline from the user module configuration, network
        // service and error builder. The error builder getter is called again for the repository's
        // own argument.
        val userSsoService = SocialUserAuthRepository(
            component.userInfoService(), userAuthService,
            UserSSOAPIServiceImpl(component.userModuleConfiguration(), component.userAPINetworkService(), component.errorBuilder()),
            component.errorBuilder(),
        )
        fragment.authenticationViewModel = module.provideAuthenticationViewModel(
            AppComponentProvider.get(fragment).getAppDispatchers(),
            userAuthService,
            component.userInfoService(),
            userSsoService,
            component.userModuleConfiguration(),
            component.analytics(),
            component.appLaunchInfoHelper(),
            component.appVisibilityHelper(),
        )
        // A new GoogleSignInModule is created on each inject only to build the sign-in client from
        // the user module configuration and context; no module instance is kept.
        fragment.socialSignInHelper = SocialSignInHelper(
            GoogleSignInModule().provideGoogleSignInClient(component.userModuleConfiguration(), component.context())
        )
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsStringConfiguration = component.settingsStringConfiguration()
        fragment.settingsSchemeService = component.settingsSchemeService()
        fragment.userSettingsService = component.userSettingsService()
    }

    class Builder internal constructor() {
        private var settingsComponent: SettingsComponentImpl? = null
        private var module: AuthenticationFragmentModule? = null

        fun baseComponent(settingsComponent: SettingsComponentImpl) = apply { this.settingsComponent = settingsComponent }
        fun authenticationFragmentModule(module: AuthenticationFragmentModule) = apply { this.module = module }

        /**
         * Both values are checked before construction, so no component is ever built partly. With
         * the settings component missing, the message is "SettingsComponentImpl must be set".
         */
        fun build() = DaggerAuthenticationComponent(
            checkNotNull(settingsComponent) { "SettingsComponentImpl must be set" },
            checkNotNull(module) { "AuthenticationFragmentModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
