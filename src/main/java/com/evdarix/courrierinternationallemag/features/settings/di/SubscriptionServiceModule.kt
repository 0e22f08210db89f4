/*
 * Dagger module that assembles the billing stack as a chain of providers. A BillingClient.Builder
 * made from the Context feeds BillingServiceImpl, which is bound as AdManager under the alias
 * AppSettings. That service, the WebviewConfig store configuration and the ErrorBuilder feed the
 * products repository and the purchase fetcher. Those two, with the ActionCallback, feed
 * PurchaseManager, which is bound as SessionApi. PurchaseValidator, bound as SubscriptionService,
 * sits on top and adds the module configuration, receipt syncing, internal user info and
 * analytics. Nothing is scoped, so each consumer of AppSettings receives its own
 * BillingServiceImpl.
 */
package com.evdarix.courrierinternationallemag.features.settings.di

import android.content.Context
import dagger.Module
import dagger.Provides
import fr.torralio.user.authentication.internal.UserAPINetworkService
import unnamed.BillingServiceImpl
import unnamed.ActionCallback
import unnamed.Analytics
import unnamed.AdManager as AppSettings
import unnamed.BillingProductRepository as BillingProductsHolder
import unnamed.ErrorBuilder
import unnamed.MoshiBillingResponseMapper
import unnamed.InternalUserInfoService
import unnamed.ModuleConfiguration
import com.squareup.moshi.Moshi
import unnamed.BillingPurchaseFetcher as OwnerCallbackSuspend
import unnamed.PurchaseManager
import unnamed.PurchaseValidator
import unnamed.RemoteSource
import unnamed.ReceiptSyncService
import unnamed.SessionApi
import unnamed.ProductsService as SubscriptionManager
import unnamed.SuspendAction
import unnamed.SubscriptionService as TransactionManager
import unnamed.UserAuthenticationRepository
import unnamed.WebviewConfig
import unnamed.BillingResponseMapper
import com.android.billingclient.api.BillingClient

/**
 * Module creating all dependencies to manage billing calls.
 */
@Module
class SubscriptionServiceModule {

    /**
     * Provides the builder unbuilt, and provideBillingService hands it to BillingServiceImpl.
     */
    @Provides
    fun provideBillingBuilder(context: Context): BillingClient.Builder {
        return BillingClient.newBuilder(
            context
        )
    }

    @Provides
    fun provideBillingService(billingBuilder: BillingClient.Builder): AppSettings {
        return BillingServiceImpl(
            billingBuilder
        )
    }

    @Provides
    fun provideBillingResponseMapper(moshi: Moshi): BillingResponseMapper {
        return MoshiBillingResponseMapper(
            moshi
        )
    }

    @Provides
    fun provideProductsService(
        billingService: AppSettings,
        storeConfiguration: WebviewConfig,
        errorBuilder: ErrorBuilder
    ): SubscriptionManager {
        return BillingProductsHolder(
            billingService,
            storeConfiguration,
            errorBuilder
        )
    }

    @Provides
    fun providePurchaseHistoryService(
        billingService: AppSettings,
        errorBuilder: ErrorBuilder
    ): SuspendAction {
        return OwnerCallbackSuspend(billingService, errorBuilder)
    }

    @Provides
    fun provideTransactionService(
        transactionObserver: ActionCallback,
        storeConfiguration: WebviewConfig,
        productsService: SubscriptionManager,
        purchaseHistoryService: SuspendAction,
        billingService: AppSettings,
        errorBuilder: ErrorBuilder
    ): SessionApi {
        return PurchaseManager(
            transactionObserver,
            storeConfiguration,
            productsService,
            purchaseHistoryService,
            billingService,
            errorBuilder
        )
    }

    /**
     * PurchaseValidator takes the SessionApi from provideTransactionService. The same
     * ActionCallback binding is injected into both PurchaseValidator and PurchaseManager.
     */
    @Provides
    fun provideTransactionManager(
        transactionObserver: ActionCallback,
        moduleConfiguration: ModuleConfiguration,
        transactionService: SessionApi,
        receiptSyncService: ReceiptSyncService,
        userInfoService: InternalUserInfoService,
        errorBuilder: ErrorBuilder,
        analytics: Analytics
    ): TransactionManager {
        return PurchaseValidator(
            transactionObserver,
            moduleConfiguration,
            transactionService,
            receiptSyncService,
            userInfoService,
            errorBuilder,
            analytics
        )
    }

    /**
     * Binds RemoteSource to UserAuthenticationRepository. That repository reaches the user API
     * through the Retrofit-built UserAPINetworkService. The ReceiptSyncService parameter of
     * provideTransactionManager is a separate binding from this one.
     */
    @Provides
    fun provideReceiptSyncService(
        moduleConfiguration: ModuleConfiguration,
        userAPINetworkService: UserAPINetworkService,
        storeConfiguration: WebviewConfig,
        errorBuilder: ErrorBuilder
    ): RemoteSource {
        return UserAuthenticationRepository(
            moduleConfiguration,
            userAPINetworkService,
            storeConfiguration,
            errorBuilder
        )
    }
}
