/*
 * Each accessor forwards to one getter of the module that owns it. Whether an accessor returns a
 * shared instance or a new one is therefore decided by that module, not by this class. The only
 * state of the component's own is the lazily made UserSessionMonitor. Instances come only from
 * builder(): the caller sets eight modules, and build checks that each one is present.
 * GoogleSignInModule is the one module the builder creates by default.
 */
package unnamed

import fr.torralio.settings.di.module.AnalyticsModule
import fr.torralio.settings.di.module.ContextModule
import fr.torralio.settings.di.module.ErrorModule
import fr.torralio.settings.di.module.GoogleSignInModule
import fr.torralio.settings.di.module.ParserModule
import fr.torralio.settings.di.module.ServiceNetworkModule
import fr.torralio.settings.di.module.SettingsConfigurationModule
import fr.torralio.settings.di.module.SubscriptionServiceModule
import fr.torralio.settings.di.module.UserServiceModule

/**
 * Settings and account component, written by hand like AppComponentImpl: holds the modules
 * CriApplication builds and hands out what they provide to the settings, login and subscription
 * screens.
 */
class SettingsComponentImpl private constructor(
    private val contextModule: ContextModule,
    private val analyticsModule: AnalyticsModule,
    private val errorModule: ErrorModule,
    private val settingsConfigurationModule: SettingsConfigurationModule,
    private val serviceNetworkModule: ServiceNetworkModule,
    private val parserModule: ParserModule,
    private val userServiceModule: UserServiceModule,
    private val subscriptionServiceModule: SubscriptionServiceModule,
    private val googleSignInModule: GoogleSignInModule,
) {
    /**
     * Context-level objects all come from ContextModule; contextHelper forwards to
     * newContextHelper, so whether each call yields a new helper is up to that module.
     */
    fun context() = contextModule.getContext()
    fun contextHelper() = contextModule.newContextHelper()
    fun embeddedContentManager() = contextModule.getEmbeddedContentManager()
    fun accountType() = contextModule.getAccountType()
    fun userSettingsService() = contextModule.getUserSettingsService()
    /**
     * internal, so only code in the same Kotlin module can reach the device info through this
     * component.
     */
    internal fun deviceInfo() = contextModule.getDeviceInfo()

    /**
     * Analytics and the error builder each come from their own module through one getter.
     */
    fun analytics() = analyticsModule.getAnalytics()

    fun errorBuilder() = errorModule.getErrorBuilder()

    /**
     * This group and the ones below all come from SettingsConfigurationModule: string, CMP, scheme
     * and app vars configuration, the store, the transaction observer, visibility, launch info,
     * web view and notification services.
     */
    fun userModuleConfiguration() = settingsConfigurationModule.getUserModuleConfiguration()
    fun settingsConfiguration() = settingsConfigurationModule.getSettingsConfiguration()
    fun settingsStringConfiguration() = settingsConfigurationModule.getSettingsStringConfiguration()
    fun settingsCmpConfiguration() = settingsConfigurationModule.getSettingsCmpConfiguration()
    fun settingsSchemeService() = settingsConfigurationModule.getSettingsSchemeService()
    fun settingsAppVarsConfiguration() = settingsConfigurationModule.getSettingsAppVarsConfiguration()
    fun storeConfiguration() = settingsConfigurationModule.getStoreConfiguration()
    fun transactionObserver() = settingsConfigurationModule.getTransactionObserver()
    fun appVisibilityHelper() = settingsConfigurationModule.getAppVisibilityHelper()
    fun appLaunchInfoHelper() = settingsConfigurationModule.getAppLaunchInfoHelper()
    fun webviewService() = settingsConfigurationModule.getWebviewService()
    fun notificationService() = settingsConfigurationModule.getNotificationService()

    /**
     * The only accessor backed by ServiceNetworkModule.
     */
    fun userAPINetworkService() = serviceNetworkModule.getUserAPINetworkService()

    /**
     * The Moshi instance for JSON parsing, from ParserModule.
     */
    fun moshi() = parserModule.getMoshi()

    /**
     * User services come from UserServiceModule; userInfoService and userCacheService also feed
     * the session monitor below.
     */
    fun accountService() = userServiceModule.getAccountService()
    fun userCredentialsService() = userServiceModule.getUserCredentialsService()
    fun internalUserInfoService() = userServiceModule.getInternalUserInfoService()
    fun userInfoService() = userServiceModule.getUserInfoService()
    fun userAuthAPIService() = userServiceModule.getUserAuthAPIService()
    fun userCacheService() = userServiceModule.getUserCacheService()
    fun userLoginService() = userServiceModule.getUserLoginService()
    fun receiptSyncService() = userServiceModule.getReceiptSyncService()

    /**
     * Billing, subscription, transaction, API, products and purchase history services come from
     * SubscriptionServiceModule; purchaseHistoryService is internal to this Kotlin module.
     */
    fun billingService() = subscriptionServiceModule.getBillingService()
    fun subscriptionService() = subscriptionServiceModule.getSubscriptionService()
    fun transactionService() = subscriptionServiceModule.getTransactionService()
    fun subscriptionAPIService() = subscriptionServiceModule.getSubscriptionAPIService()
    internal fun purchaseHistoryService() = subscriptionServiceModule.getPurchaseHistoryService()
    fun productsService() = subscriptionServiceModule.getProductsService()

    /**
     * by lazy builds the monitor on first access in its default synchronized mode, so every call
     * returns the same instance; the two services are read from the user module at that moment.
     */
    private val userSessionMonitor by lazy { UserSessionMonitor(userInfoService(), userCacheService()) }

    /** The one session monitor of this component; CriApplication starts it. */
    fun userSessionMonitor() = userSessionMonitor

    /**
     * With an internal constructor, code outside this Kotlin module can only get a builder through
     * builder().
     */
    class Builder internal constructor() {
        /**
         * Every module starts null and must be set before build. The setters can be called in any
         * order, and a later call replaces an earlier value.
         */
        private var contextModule: ContextModule? = null
        private var analyticsModule: AnalyticsModule? = null
        private var errorModule: ErrorModule? = null
        private var settingsConfigurationModule: SettingsConfigurationModule? = null
        private var serviceNetworkModule: ServiceNetworkModule? = null
        private var parserModule: ParserModule? = null
        private var userServiceModule: UserServiceModule? = null
        private var subscriptionServiceModule: SubscriptionServiceModule? = null
        /**
         * The only module with a default. The builder has no setter for it, so this default is
         * always the one used.
         */
        private var googleSignInModule: GoogleSignInModule? = GoogleSignInModule()

        /**
         * apply returns the builder itself, so calls chain as
         * builder().contextModule(c).analyticsModule(a) and so on up to build().
         */
        fun contextModule(contextModule: ContextModule) = apply { this.contextModule = contextModule }
        fun analyticsModule(analyticsModule: AnalyticsModule) = apply { this.analyticsModule = analyticsModule }
        fun errorModule(errorModule: ErrorModule) = apply { this.errorModule = errorModule }
        fun settingsConfigurationModule(settingsConfigurationModule: SettingsConfigurationModule) = apply { this.settingsConfigurationModule = settingsConfigurationModule }
        fun serviceNetworkModule(serviceNetworkModule: ServiceNetworkModule) = apply { this.serviceNetworkModule = serviceNetworkModule }
        fun parserModule(parserModule: ParserModule) = apply { this.parserModule = parserModule }
        fun userServiceModule(userServiceModule: UserServiceModule) = apply { this.userServiceModule = userServiceModule }
        fun subscriptionServiceModule(subscriptionServiceModule: SubscriptionServiceModule) = apply { this.subscriptionServiceModule = subscriptionServiceModule }

        /**
         * checkNotNull runs in argument order and throws IllegalStateException, so when both
         * errorModule and parserModule are missing, the message names ErrorModule. Each build
         * makes a new component, with its own session monitor, even from the same modules.
         */
        fun build() = SettingsComponentImpl(
            checkNotNull(contextModule) { "ContextModule must be set" },
            checkNotNull(analyticsModule) { "AnalyticsModule must be set" },
            checkNotNull(errorModule) { "ErrorModule must be set" },
            checkNotNull(settingsConfigurationModule) { "SettingsConfigurationModule must be set" },
            checkNotNull(serviceNetworkModule) { "ServiceNetworkModule must be set" },
            checkNotNull(parserModule) { "ParserModule must be set" },
            checkNotNull(userServiceModule) { "UserServiceModule must be set" },
            checkNotNull(subscriptionServiceModule) { "SubscriptionServiceModule must be set" },
            checkNotNull(googleSignInModule) { "GoogleSignInModule must be set" },
        )
    }

    companion object {
        /**
         * JvmStatic lets Java call SettingsComponentImpl.builder() directly, without going through
         * Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
