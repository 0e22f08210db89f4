/*
 * Publishes eight constructor-supplied user services and builds four objects from them and from
 * bindings in other modules. provideUserSSOAPIService combines ModuleConfiguration, the
 * UserAPINetworkService of ServiceNetworkModule and ErrorBuilder into an AsyncLookup.
 * provideUserSSOService then needs that AsyncLookup plus the InternalUserAuthService produced by
 * provideUserServiceImpl, so removing either provider breaks the SSO chain. The two
 * UserServiceImpl providers draw their five arguments from this module's own getters, so those
 * arguments are the constructor instances.
 */
package fr.torralio.settings.di.module

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import fr.torralio.user.authentication.internal.UserAPINetworkService
import unnamed.AccountService
import unnamed.AccountInfoRepository
import unnamed.AuthRepository
import unnamed.CoroutineActionHandler
import unnamed.InternalUserInfoService
import unnamed.UserInfoService
import unnamed.UserSessionStorage
import unnamed.ReceiptSyncService
import unnamed.InternalUserAuthService
import unnamed.UserAuthService as StringProvider
import unnamed.AsyncLookup
import unnamed.SocialAuthRepository
import unnamed.ModuleConfiguration
import unnamed.ErrorBuilder
import unnamed.UserSSOAPIServiceImpl
import unnamed.SocialUserAuthRepository as UserSSOServiceImpl
import unnamed.UserServiceImpl

/**
 * User service module.
 *
 * This module provides services related to the user, used by the features.
 */
@Module
@StabilityInferred(parameters = 0)
class UserServiceModule(
    private val accountService: AccountService,
    private val userCredentialsService: AccountInfoRepository,
    private val userAuthAPIService: AuthRepository,
    private val userLoginService: CoroutineActionHandler,
    private val internalUserInfoService: InternalUserInfoService,
    private val userInfoService: UserInfoService,
    private val userCacheService: UserSessionStorage,
    private val receiptSyncService: ReceiptSyncService
) {

    @Provides
    fun getAccountService(): AccountService {
        return accountService
    }

    @Provides
    fun getUserCredentialsService(): AccountInfoRepository {
        return userCredentialsService
    }

    @Provides
    fun getInternalUserInfoService(): InternalUserInfoService {
        return internalUserInfoService
    }

    @Provides
    fun getUserInfoService(): UserInfoService {
        return userInfoService
    }

    @Provides
    fun getUserAuthAPIService(): AuthRepository {
        return userAuthAPIService
    }

    @Provides
    fun getUserCacheService(): UserSessionStorage {
        return userCacheService
    }

    @Provides
    fun getUserLoginService(): CoroutineActionHandler {
        return userLoginService
    }

    @Provides
    fun provideUserSSOAPIService(
        moduleConfiguration: ModuleConfiguration,
        userAPINetworkService: UserAPINetworkService,
        errorBuilder: ErrorBuilder
    ): AsyncLookup {
        // Passes the ModuleConfiguration bound in SettingsConfigurationModule, the same one that
        // supplies the Google sign-in client ID.
        return UserSSOAPIServiceImpl(moduleConfiguration, userAPINetworkService, errorBuilder)
    }

    @Provides
    fun provideUserSSOService(
        userInfoService: UserInfoService,
        internalUserAuthService: InternalUserAuthService,
        userSSOAPIService: AsyncLookup,
        errorBuilder: ErrorBuilder
    ): SocialAuthRepository {
        // Named arguments keep this call correct whatever order the aliased constructor declares
        // its parameters in; the result is returned under the SocialAuthRepository type.
        return UserSSOServiceImpl(
            userInfoService = userInfoService,
            internalUserAuthService = internalUserAuthService,
            userSSOAPIService = userSSOAPIService,
            errorBuilder = errorBuilder
        )
    }

    /**
     * Bound under unnamed.UserAuthService, imported here as StringProvider. It constructs a
     * UserServiceImpl separate from the one provideUserServiceImpl returns, so the two bindings
     * are different instances.
     */
    @Provides
    fun provideUserAccountService(
        userInfoService: UserInfoService,
        userLoginService: CoroutineActionHandler,
        userCredentialsService: AccountInfoRepository,
        userAuthAPIService: AuthRepository,
        receiptSyncService: ReceiptSyncService
    ): StringProvider {
        // Arguments are positional, so their order must match the UserServiceImpl constructor;
        // keep it identical to the call in provideUserServiceImpl.
        return UserServiceImpl(
            userInfoService,
            userLoginService,
            userCredentialsService,
            userAuthAPIService,
            receiptSyncService
        )
    }

    /**
     * Supplies the InternalUserAuthService that provideUserSSOService consumes; it is unscoped, so
     * each SSO service built gets a fresh UserServiceImpl.
     */
    @Provides
    fun provideUserServiceImpl(
        userInfoService: UserInfoService,
        userLoginService: CoroutineActionHandler,
        userCredentialsService: AccountInfoRepository,
        userAuthAPIService: AuthRepository,
        receiptSyncService: ReceiptSyncService
    ): InternalUserAuthService {
        return UserServiceImpl(
            userInfoService,
            userLoginService,
            userCredentialsService,
            userAuthAPIService,
            receiptSyncService
        )
    }

    @Provides
    fun getReceiptSyncService(): ReceiptSyncService {
        return receiptSyncService
    }
}
