/*
 * Supplies Dagger with the objects behind the user feature, binding each interface it exposes to a
 * concrete implementation built from other bindings in the graph. Account data runs from the
 * system AccountManager through an account store into a credentials repository, and from there
 * into the login handler. The login handler, receipt sync and refresh-token service are then
 * combined into the token service, which the silent login manager consumes. Favorites merge a
 * file-backed local store and a remote repository into one manager that the sync manager reads.
 * Dagger works out the build order from the parameters, so adding a dependency that points back up
 * this chain would create a cycle and fail compilation.
 */
package com.evdarix.courrierinternationallemag.features.settings.di

import android.accounts.AccountManager
import android.content.Context

import dagger.Module
import dagger.Provides

import fr.torralio.foundation.network.TokenService
import fr.torralio.user.authentication.SilentLoginManagerImpl
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.favorite.FavoritesSyncManagerImpl
import fr.torralio.user.subscription.ReceiptCheckManagerImpl

import java.io.File

import javax.inject.Named

import unnamed.AccountInfoRepository
import unnamed.AccountService
import unnamed.ActionCallback
import unnamed.AndroidAccountStore
import unnamed.AuthRepository
import unnamed.AuthorizationManager
import unnamed.BooleanStateHolder
import unnamed.CacheUserInfoService
import unnamed.CacheUserInfoSerializer as CacheUserInfoServiceImpl
import okhttp3.OkHttpClient
import unnamed.Checkable
import unnamed.CoroutineActionHandler
import unnamed.CookieRepository as CookieManager2
import unnamed.DefaultStorageService
import unnamed.FavoriteRepository
import unnamed.FavoriteRepository2
import unnamed.FavoritesExporter
import unnamed.FavoritesExporterImpl
import unnamed.FavoritesManager
import unnamed.FavoritesService
import unnamed.ErrorBuilder
import unnamed.Analytics
import unnamed.InternalFavoritesService
import unnamed.InternalUserInfoService
import unnamed.LoginManager
import unnamed.ModuleConfiguration
import unnamed.NetworkBuilderService
import unnamed.NetworkClientFactory
import unnamed.NetworkConfiguration
import unnamed.ApiClientConfig as NetworkConfigurationImpl
import unnamed.NetworkInterceptor
import unnamed.NewslettersService
import unnamed.NewsletterState
import unnamed.Result2
import unnamed.LocalizedError
import unnamed.PushLaunchTracker
import unnamed.ReceiptSyncService
import unnamed.RefreshTokenService
import unnamed.RefreshTokenServiceImpl
import unnamed.RemoteSource
import unnamed.SessionApi
import unnamed.StateMachine
import unnamed.SubscriptionReceiptManager
import unnamed.UserInfoCache
import unnamed.UserInfoCacheStorage
import unnamed.UserInfoService
import unnamed.UserObserver
import unnamed.UserSessionManager
import unnamed.UserSessionStorage
import unnamed.UserAccountDataSource
import com.squareup.moshi.Moshi

/**
 * None of the provider methods carries a scope annotation, so Dagger calls a method again for
 * every injection point. Two consumers of the same type therefore receive separate instances.
 */
@Module
class UserServiceModule {

    @Provides
    fun provideAccountService(
        accountManager: AccountManager,
        @Named accountType: String,
        errorBuilder: ErrorBuilder,
    ): AccountService = AndroidAccountStore(accountManager, accountType, errorBuilder)

    /**
     * The Moshi-based serializer built here is the CacheUserInfoService that
     * provideUserCacheService passes into the session storage.
     */
    @Provides
    fun provideCacheUserInfoJsonMapper(
        moshi: Moshi,
    ): CacheUserInfoService = CacheUserInfoServiceImpl(moshi)

    /**
     * The resulting remote favorites repository is one of the two sources combined in
     * provideInternalFavoritesService.
     */
    @Provides
    fun provideFavoritesAPIService(
        moshi: Moshi,
        moduleConfiguration: ModuleConfiguration,
        userAPINetworkService: UserAPINetworkService,
        errorBuilder: ErrorBuilder,
    ): FavoriteRepository = FavoriteRepository2(moshi, moduleConfiguration, userAPINetworkService, errorBuilder)

    /**
     * The file sits in the app's internal files directory under a fixed name. Constructing the
     * File object only builds a path; it does not create anything on disk.
     */
    @Provides
    fun provideFavoritesLocalDatasource(
        moshi: Moshi,
        context: Context,
        errorBuilder: ErrorBuilder,
    ): FavoritesExporter = FavoritesExporterImpl(
        moshi = moshi,
        favoritesFile = File(context.filesDir, "favorites"),
        errorBuilder = errorBuilder,
    )

    /**
     * This passthrough binding means anyone asking for FavoritesService gets a FavoritesManager
     * built by provideInternalFavoritesService.
     */
    @Provides
    fun provideFavoritesService(internalFavoritesService: InternalFavoritesService): FavoritesService = internalFavoritesService

    /**
     * Takes the internal favorites interface rather than the public one, and is exposed to the
     * graph only as a Checkable.
     */
    @Provides
    fun provideFavoritesSyncManager(
        moduleConfiguration: ModuleConfiguration,
        favoritesService: InternalFavoritesService,
        userInfoService: UserInfoService,
        defaultStorageService: DefaultStorageService,
    ): Checkable = FavoritesSyncManagerImpl(
        moduleConfiguration = moduleConfiguration,
        favoritesService = favoritesService,
        userInfoService = userInfoService,
        defaultStorageService = defaultStorageService,
    )

    /**
     * Both the local file store and the remote repository feed the same FavoritesManager, together
     * with the user info service.
     */
    @Provides
    fun provideInternalFavoritesService(
        favoritesLocalDatasource: FavoritesExporter,
        favoritesAPIService: FavoriteRepository,
        userInfoService: UserInfoService,
    ): InternalFavoritesService = FavoritesManager(
        favoritesLocalDatasource = favoritesLocalDatasource,
        favoritesAPIService = favoritesAPIService,
        userInfoService = userInfoService,
    )

    /**
     * This UserSessionManager is reused under two types: directly as InternalUserInfoService, and
     * through provideUserInfoService as UserInfoService.
     */
    @Provides
    fun provideInternalUserInfoService(
        moduleConfiguration: ModuleConfiguration,
        userCacheService: UserSessionStorage,
        analytics: Analytics,
    ): InternalUserInfoService = UserSessionManager(
        moduleConfiguration = moduleConfiguration,
        userCacheService = userCacheService,
        analyticsTracker = analytics,
    )

    @Provides
    @Named
    fun provideNetworkBuilderService(
        @Named networkConfiguration: NetworkConfiguration,
        client: OkHttpClient.Builder,
        networkInterceptor: NetworkInterceptor,
    ): NetworkBuilderService = NetworkClientFactory(networkConfiguration, client, networkInterceptor)

    /**
     * Newsletter handling is bound to the inert NoOpUserObserver declared at the bottom of this
     * module.
     */
    @Provides
    fun provideUserEventListener(
        errorBuilder: ErrorBuilder,
    ): NewslettersService = NoOpUserObserver(errorBuilder)

    /**
     * ReceiptCheckManagerImpl is reachable only through the PushLaunchTracker interface. It needs
     * the receipt sync service, so the SubscriptionReceiptManager is built first.
     */
    @Provides
    fun provideReceiptCheckManager(
        moduleConfiguration: ModuleConfiguration,
        userInfoService: InternalUserInfoService,
        userCacheService: UserSessionStorage,
        receiptSyncService: ReceiptSyncService,
    ): PushLaunchTracker = ReceiptCheckManagerImpl(
        moduleConfiguration = moduleConfiguration,
        userInfoService = userInfoService,
        userCacheService = userCacheService,
        receiptSyncService = receiptSyncService,
    )

    /**
     * Depends on the login handler from provideUserLoginService, so login must be constructible
     * without receipt sync or the token service, otherwise the graph would loop.
     */
    @Provides
    fun provideReceiptSyncService(
        subscriptionAPIService: RemoteSource,
        userInfoService: InternalUserInfoService,
        userLoginService: CoroutineActionHandler,
        userCacheService: UserSessionStorage,
        transactionService: SessionApi,
        transactionObserver: ActionCallback,
        moduleConfiguration: ModuleConfiguration,
        errorBuilder: ErrorBuilder,
    ): ReceiptSyncService = SubscriptionReceiptManager(
        subscriptionAPIService = subscriptionAPIService,
        userInfoService = userInfoService,
        userLoginService = userLoginService,
        userCacheService = userCacheService,
        transactionService = transactionService,
        transactionObserver = transactionObserver,
        moduleConfiguration = moduleConfiguration,
        errorBuilder = errorBuilder,
    )

    @Provides
    @Named
    fun provideNetworkConfiguration(
        configurationImpl: NetworkConfigurationImpl,
    ): NetworkConfiguration = configurationImpl

    @Provides
    fun provideRefreshTokenService(
        moduleConfiguration: ModuleConfiguration,
        moshi: Moshi,
        @Named networkBuilderService: NetworkBuilderService,
        errorBuilderHelper: ErrorBuilder,
    ): RefreshTokenService = RefreshTokenServiceImpl(moduleConfiguration, moshi, networkBuilderService, errorBuilderHelper)

    /**
     * Needs the TokenService, which in turn needs receipt sync and refresh tokens, so this sits at
     * the end of the construction chain.
     */
    @Provides
    fun provideSilentLoginManager(
        moduleConfiguration: ModuleConfiguration,
        userLoginService: CoroutineActionHandler,
        userCacheService: UserSessionStorage,
        tokenService: TokenService,
    ): BooleanStateHolder = SilentLoginManagerImpl(moduleConfiguration, userLoginService, userCacheService, tokenService)

    /**
     * AuthorizationManager brings together user info, login, receipt sync and token refresh. The
     * TokenService it provides is used by provideSilentLoginManager.
     */
    @Provides
    fun provideTokenService(
        userInfoService: UserInfoService,
        userLoginService: CoroutineActionHandler,
        receiptSyncService: ReceiptSyncService,
        refreshTokenService: RefreshTokenService,
        errorBuilderHelper: ErrorBuilder,
    ): TokenService = AuthorizationManager(userInfoService, userLoginService, receiptSyncService, refreshTokenService, errorBuilderHelper)

    /**
     * AccountManager.get returns the system account manager for the given context;
     * provideAccountService wraps it.
     */
    @Provides
    fun provideAccountManager(
        context: Context,
    ): AccountManager = AccountManager.get(context)

    /**
     * The cookie repository is passed through so the authentication data source can work with
     * cookies alongside the user API network service.
     */
    @Provides
    fun provideUserAuthAPIService(
        moduleConfiguration: ModuleConfiguration,
        userAPINetworkService: UserAPINetworkService,
        cookieManager: CookieManager2,
        errorBuilder: ErrorBuilder,
    ): AuthRepository = UserAccountDataSource(
        moduleConfiguration = moduleConfiguration,
        userAPINetworkService = userAPINetworkService,
        cookieManager = cookieManager,
        errorBuilder = errorBuilder,
    )

    /**
     * The same UserInfoCache instance type is also given to StateMachine in
     * provideUserCredentialsService. The storage combines it with default storage and the JSON
     * mapper.
     */
    @Provides
    fun provideUserCacheService(
        defaultStorageService: DefaultStorageService,
        cacheUserInfoJsonMapper: CacheUserInfoService,
        criLegacyUserInfosService: UserInfoCache,
    ): UserSessionStorage = UserInfoCacheStorage(defaultStorageService, cacheUserInfoJsonMapper, criLegacyUserInfosService)

    /**
     * Built on the AndroidAccountStore from provideAccountService, and consumed by
     * provideUserLoginService as the credentials source.
     */
    @Provides
    fun provideUserCredentialsService(
        accountService: AccountService,
        configuration: ModuleConfiguration,
        criLegacyUserInfosService: UserInfoCache,
        errorBuilder: ErrorBuilder,
    ): AccountInfoRepository = StateMachine(accountService, configuration, criLegacyUserInfosService, errorBuilder)

    /**
     * Hands out the UserSessionManager from provideInternalUserInfoService under the narrower
     * UserInfoService type.
     */
    @Provides
    fun provideUserInfoService(
        userInternalInfoService: InternalUserInfoService,
    ): UserInfoService = userInternalInfoService

    /**
     * LoginManager is the CoroutineActionHandler injected into receipt sync, silent login and the
     * token service.
     */
    @Provides
    fun provideUserLoginService(
        internalUserInfoService: InternalUserInfoService,
        userCredentialsService: AccountInfoRepository,
        userCacheService: UserSessionStorage,
        userAuthAPIService: AuthRepository,
        errorBuilder: ErrorBuilder,
        moduleConfiguration: ModuleConfiguration,
        analytics: Analytics,
    ): CoroutineActionHandler = LoginManager(
        internalUserInfoService = internalUserInfoService,
        credentialsService = userCredentialsService,
        cacheService = userCacheService,
        authApiService = userAuthAPIService,
        errorBuilder = errorBuilder,
        moduleConfig = moduleConfiguration,
        analytics = analytics,
    )

    // Observer registration and removal do nothing.
    class NoOpUserObserver(private val errorBuilder: ErrorBuilder) : NewslettersService {
        // Observers passed in are dropped, so none is ever called back.
        override fun registerObserver(observer: UserObserver) {}
        // There is no registry, so any id is accepted and nothing changes.
        override fun removeObserver(id: String) {}
        // Nothing to synchronise and no subscription changes to report.
        override suspend fun syncNewsletters(): Result2<LocalizedError, Unit> = Result2.Success(Unit)
        // The listener is not stored and never receives newsletter states.
        override fun addListener(listener: (List<NewsletterState>) -> Unit) {}
        // Reports false for every newsletter id, whatever the sync result.
        override fun isSubscribed(newsletterId: String) = false
    }
}
