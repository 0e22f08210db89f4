/*
 * Dagger module that hands back eight service instances it received at construction and builds the
 * authentication and SSO services on top of them. Because the composing methods take their inputs
 * as parameters, Dagger feeds them the same constructor instances through the getters here, while
 * configuration, network and error-building inputs come from the rest of the component graph. None
 * of the methods carries a scope annotation, so each composing method runs again for every
 * injection request and returns a new object. The SSO service depends on the auth service and the
 * SSO API service, both built by this module.
 */
package fr.torralio.settings.core.module

import dagger.Module
import dagger.Provides

import fr.torralio.user.authentication.internal.UserAPINetworkService

import unnamed.AccountService
import unnamed.ErrorBuilder
import unnamed.InternalUserInfoService
import unnamed.ReceiptSyncService
import unnamed.UserAuthAPIService
import unnamed.UserAuthService
import unnamed.UserAuthServiceContract
import unnamed.UserAuthServiceImpl
import unnamed.UserCacheService
import unnamed.UserCredentialsService
import unnamed.UserInfoService
import unnamed.UserLoginService
import unnamed.UserModuleConfiguration
import unnamed.UserSSOAPIService
import unnamed.UserSSOAPIServiceImpl
import unnamed.UserSsoService
import unnamed.UserSsoServiceImpl

/**
 * Since the constructor takes arguments, Dagger cannot create this module itself; the instance has
 * to be handed to the component when it is built.
 */
@Module
class UserServiceModule(
    private val accountService: AccountService,
    private val userCredentialsService: UserCredentialsService,
    private val userAuthAPIService: UserAuthAPIService,
    private val userLoginService: UserLoginService,
    private val internalUserInfoService: InternalUserInfoService,
    private val userInfoService: UserInfoService,
    private val userCacheService: UserCacheService,
    private val receiptSyncService: ReceiptSyncService
) {
    @Provides
    fun getAccountService(): AccountService {
        return accountService
    }

    /**
     * Binds UserAuthServiceImpl to UserAuthService, separately from createUserAuthService's
     * binding to UserAuthServiceContract, so code injecting both types receives two distinct
     * implementation objects.
     */
    @Provides
    fun createInternalUserAuthService(
        userInfoService: UserInfoService,
        userLoginService: UserLoginService,
        userCredentialsService: UserCredentialsService,
        userAuthAPIService: UserAuthAPIService,
        receiptSyncService: ReceiptSyncService
    ): UserAuthService {

        return UserAuthServiceImpl(
                userInfoService,
                userLoginService,
                userCredentialsService,
                userAuthAPIService,
                receiptSyncService
        )
    }

    @Provides
    fun getInternalUserInfoService(): InternalUserInfoService {
        return internalUserInfoService
    }

    @Provides
    fun getReceiptSyncService(): ReceiptSyncService {
        return receiptSyncService
    }

    @Provides
    fun getUserAuthAPIService(): UserAuthAPIService {
        return userAuthAPIService
    }

    @Provides
    fun createUserAuthService(
        userInfoService: UserInfoService,
        userLoginService: UserLoginService,
        userCredentialsService: UserCredentialsService,
        userAuthAPIService: UserAuthAPIService,
        receiptSyncService: ReceiptSyncService
    ): UserAuthServiceContract {

        return UserAuthServiceImpl(
                userInfoService,
                userLoginService,
                userCredentialsService,
                userAuthAPIService,
                receiptSyncService
        )
    }

    @Provides
    fun getUserCacheService(): UserCacheService {
        return userCacheService
    }

    @Provides
    fun getUserCredentialsService(): UserCredentialsService {
        return userCredentialsService
    }

    @Provides
    fun getUserInfoService(): UserInfoService {
        return userInfoService
    }

    @Provides
    fun getUserLoginService(): UserLoginService {
        return userLoginService
    }

    @Provides
    fun createUserSsoApiService(
        moduleConfiguration: UserModuleConfiguration,
        userAPINetworkService: UserAPINetworkService,
        errorBuilder: ErrorBuilder
    ): UserSSOAPIService {
        return UserSSOAPIServiceImpl(moduleConfiguration, userAPINetworkService, errorBuilder)
    }

    /**
     * Dagger satisfies internalUserAuthService through createInternalUserAuthService and
     * userSSOAPIService through createUserSsoApiService, so each SSO service gets fresh instances
     * of both.
     */
    @Provides
    fun createUserSsoService(
        userInfoService: UserInfoService,
        internalUserAuthService: UserAuthService,
        userSSOAPIService: UserSSOAPIService,
        errorBuilder: ErrorBuilder
    ): UserSsoService {
        return UserSsoServiceImpl(
            userInfoService,
            internalUserAuthService,
            userSSOAPIService,
            errorBuilder
        )
    }
}
