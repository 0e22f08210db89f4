/*
 * One component injects six settings screens: appearance, change password, forgot password,
 * post-subscription, restore purchase and web subscription. Each inject reads configurations from
 * SettingsComponentImpl and asks the matching module for the view model. The builder keeps modules
 * in three slots: one for the appearance module, one shared by the two password modules, and one
 * shared by the post-subscription, restore and subscription modules. Only the settings component
 * is checked at build time, so a missing or mismatched module is found only when its inject runs.
 */
package unnamed

import fr.torralio.settings.features.change_password.di.ChangePasswordFragmentModule
import fr.torralio.settings.features.display.di.DisplaySettingsFragmentModule
import fr.torralio.settings.features.forgot_password.di.ForgotPasswordFragmentModule
import fr.torralio.settings.features.postsubscription.di.PostSubscriptionFragmentModule
import fr.torralio.settings.features.restore.di.RestorePurchaseFragmentModule
import fr.torralio.settings.features.subscription.di.SubscriptionFragmentModule
import fr.torralio.foundation.webview.model.WebviewContent

/**
 * Injects the appearance and change password screens, written by hand like AppComponentImpl: the
 * view model comes from the fragment's module, the other fields from the settings component.
 */
class DaggerDisplaySettingsComponent private constructor(
    private val settingsComponent: SettingsComponentImpl,
    private val displaySettingsFragmentModule: DisplaySettingsFragmentModule?,
    private val changePasswordFragmentModule: Any?,
    private val subscriptionFragmentModule: Any? = null,
) {
    /**
     * The user settings service doubles as the fragment's analytics helper and as the view model's
     * first argument; the fields are set before the view model is asked for.
     */
    fun inject(fragment: DisplaySettingsFragment) {
        val component = settingsComponent
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsStringConfiguration = component.settingsStringConfiguration()
        fragment.settingsAnalyticsHelper = component.userSettingsService()
        // The appearance module is optional in the builder, so its absence is reported here, with
        // IllegalStateException, only when this screen is injected.
        fragment.viewModel = checkNotNull(displaySettingsFragmentModule) { "DisplaySettingsFragmentModule must be set" }
            .provideDisplaySettingsViewModel(
                component.userSettingsService(), component.analytics(),
                component.appLaunchInfoHelper(), component.appVisibilityHelper(),
            )
    }

    /**
     * Each password screen builds its own UserServiceImpl from the same five settings services,
     * and nothing is shared between inject calls.
     */
    internal fun inject(fragment: ChangePasswordFragment) {
        val component = settingsComponent
        val userAuthService = UserServiceImpl(
            component.userInfoService(), component.userLoginService(), component.userCredentialsService(),
            component.userAuthAPIService(), component.receiptSyncService(),
        )
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsSchemeService = component.settingsSchemeService()
        // The shared slot is cast to ChangePasswordFragmentModule. If the builder was last given a
        // ForgotPasswordFragmentModule, this throws ClassCastException, so each component must be
        // built with the module of the screen it injects.
        fragment.viewModel = (checkNotNull(changePasswordFragmentModule) { "ChangePasswordFragmentModule must be set" } as ChangePasswordFragmentModule)
            .provideChangePasswordViewModel(
                AppComponentProvider.get(fragment).getAppDispatchers(), userAuthService, component.analytics(),
                component.appLaunchInfoHelper(), component.appVisibilityHelper(),
            )
    }

    /** The forgot/reset password screen: its view model from ForgotPasswordFragmentModule, with the user service of the change password screen. */
    fun inject(fragment: ForgotPasswordFragment) {
        val component = settingsComponent
        val userAuthService = UserServiceImpl(
            component.userInfoService(), component.userLoginService(), component.userCredentialsService(),
            component.userAuthAPIService(), component.receiptSyncService(),
        )
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsStringConfiguration = component.settingsStringConfiguration()
        fragment.settingsSchemeService = component.settingsSchemeService()
        fragment.userSettingsService = component.userSettingsService()
        // Analytics goes both to this field and to the view model below, each time through a
        // separate getter call.
        fragment.analyticsTracker = component.analytics()
        // Reads the same slot as the change password screen. An empty slot throws
        // IllegalStateException with the forgot-password message, while a slot holding the change
        // password module throws ClassCastException.
        fragment.viewModel = (checkNotNull(changePasswordFragmentModule) { "ForgotPasswordFragmentModule must be set" } as ForgotPasswordFragmentModule)
            .provideForgotPasswordViewModel(
                AppComponentProvider.get(fragment).getAppDispatchers(), userAuthService, component.analytics(),
                component.appLaunchInfoHelper(), component.appVisibilityHelper(),
            )
    }

    /** The post-subscription screen (hbill3): its view model from PostSubscriptionFragmentModule. */
    fun inject(fragment: PostSubscriptionFragment) {
        val component = settingsComponent
        // The user settings service is assigned as this fragment's settings repository.
        fragment.settingsRepository = component.userSettingsService()
        // Uses the slot shared with the restore and subscription modules. The cast succeeds only
        // if PostSubscriptionFragmentModule was the last of those three set.
        fragment.viewModel = (checkNotNull(subscriptionFragmentModule) { "PostSubscriptionFragmentModule must be set" } as PostSubscriptionFragmentModule)
            .providePostSubscriptionViewModel(component.analytics(), component.appLaunchInfoHelper(), component.appVisibilityHelper())
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsStringConfiguration = component.settingsStringConfiguration()
        fragment.settingsSchemeService = component.settingsSchemeService()
        fragment.deviceSizeService = component.deviceInfo()
    }

    /** The restore-purchase screen (hbill3): its view model from RestorePurchaseFragmentModule. */
    fun inject(fragment: RestorePurchaseFragment) {
        val component = settingsComponent
        fragment.settingsConfiguration = component.settingsConfiguration()
        fragment.settingsSchemeService = component.settingsSchemeService()
        // Same shared slot as the post-subscription screen; only a RestorePurchaseFragmentModule
        // passes this cast.
        fragment.viewModel = (checkNotNull(subscriptionFragmentModule) { "RestorePurchaseFragmentModule must be set" } as RestorePurchaseFragmentModule)
            .provideRestorePurchaseViewModel(
                AppComponentProvider.get(fragment).getAppDispatchers(), component.subscriptionService(), component.analytics(),
                component.appLaunchInfoHelper(), component.appVisibilityHelper(),
            )
    }

    /** The web subscription screen (hbill4): its view model from SubscriptionFragmentModule. */
    internal fun inject(fragment: Presenter) {
        val component = settingsComponent
        fragment.settingsConfiguration = component.settingsConfiguration()
        // The store configuration fills subscriptionVars here and is also passed last-but-two to
        // the view model below.
        fragment.subscriptionVars = component.storeConfiguration()
        fragment.settingsSchemeService = component.settingsSchemeService()
        fragment.subscriptionApplicationVarsService = component.settingsAppVarsConfiguration()
        // The user settings service serves as this screen's subscription navigator.
        fragment.subscriptionNavigator = component.userSettingsService()
        fragment.errorBuilder = component.errorBuilder()
        // The embedded content loader is built per inject from the content manager, Moshi and
        // error builder, and is used only to build the WebviewContentProviderImpl handed to the
        // view model.
        val embeddedContent = EmbeddedContentLoader<WebviewContent>(component.embeddedContentManager(), component.moshi(), component.errorBuilder())
        // Settings configuration and scheme service are fetched again for the view model and the
        // content provider. Whether they are the same objects as the fragment fields depends on
        // what the component getters return.
        fragment.viewModel = (checkNotNull(subscriptionFragmentModule) { "SubscriptionFragmentModule must be set" } as SubscriptionFragmentModule)
            .provideSubscriptionViewModel(
                AppComponentProvider.get(fragment).getAppDispatchers(), component.settingsConfiguration(), component.subscriptionService(),
                component.transactionService(), component.productsService(),
                WebviewContentProviderImpl(embeddedContent, component.settingsConfiguration()), component.settingsSchemeService(),
                component.analytics(), component.appLaunchInfoHelper(), component.appVisibilityHelper(), component.storeConfiguration(),
                component.webviewService(), component.errorBuilder(),
            )
    }

    /**
     * Setters only fill slots, and a later call overwrites an earlier one, even across module
     * types that share a slot. For example, module(ForgotPasswordFragmentModule) after
     * module(ChangePasswordFragmentModule) leaves only the forgot module.
     */
    class Builder internal constructor() {
        private var settingsComponent: SettingsComponentImpl? = null
        private var displaySettingsFragmentModule: DisplaySettingsFragmentModule? = null
        private var changePasswordFragmentModule: Any? = null
        private var subscriptionFragmentModule: Any? = null

        fun componentBuilderFactory(settingsComponent: SettingsComponentImpl) = apply { this.settingsComponent = settingsComponent }
        fun displaySettingsFragmentModule(module: DisplaySettingsFragmentModule) = apply { displaySettingsFragmentModule = module }
        /**
         * component and componentsDependencies are aliases of componentBuilderFactory; all three
         * set the same field.
         */
        fun component(settingsComponent: SettingsComponentImpl) = componentBuilderFactory(settingsComponent)
        internal fun module(module: ChangePasswordFragmentModule) = apply { changePasswordFragmentModule = module }
        fun module(module: ForgotPasswordFragmentModule) = apply { changePasswordFragmentModule = module }
        fun module(module: PostSubscriptionFragmentModule) = apply { subscriptionFragmentModule = module }
        fun componentsDependencies(settingsComponent: SettingsComponentImpl) = componentBuilderFactory(settingsComponent)
        internal fun subscriptionFragmentModule(module: SubscriptionFragmentModule) = apply { subscriptionFragmentModule = module }
        fun restorePurchaseFragmentModule(module: RestorePurchaseFragmentModule) = apply { subscriptionFragmentModule = module }

        /**
         * Only the settings component is required; the three module slots pass through as they
         * are, possibly null.
         */
        fun build() = DaggerDisplaySettingsComponent(
            checkNotNull(settingsComponent) { "SettingsComponentImpl must be set" },
            displaySettingsFragmentModule,
            changePasswordFragmentModule,
            subscriptionFragmentModule,
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
