/*
 * Publishes six constructor-supplied subscription and billing objects and assembles a two-step
 * chain for webview content. First an EmbeddedContentLoader is built from the embedded content
 * manager, Moshi and ErrorBuilder, then a WebviewContentProviderImpl wraps it together with
 * SettingsConfiguration. Those four inputs come from ContextModule, ParserModule, ErrorModule and
 * SettingsConfigurationModule in this package.
 */
package fr.torralio.settings.di.module

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import fr.torralio.embeddedcontent.EmbeddedContentManager
import fr.torralio.foundation.webview.model.WebviewContent
import unnamed.SessionApi as TransactionService
import unnamed.EmbeddedContentLoader
import unnamed.SubscriptionService
import unnamed.SuspendAction
import unnamed.ProductsService as SubscriptionManager
import unnamed.RemoteSource
import unnamed.WebviewContentProvider2
import unnamed.WebviewContentProviderImpl
import unnamed.AdManager as AppSettings
import unnamed.ResultSource as EmbeddedContentBaseService
import unnamed.SettingsConfiguration
import com.squareup.moshi.Moshi as MoshiParser
import unnamed.ErrorBuilder

/**
 * Subscription service module.
 *
 * This module provides services related to the subscriptions, used by the features.
 */
@Module
@StabilityInferred(parameters = 0)
class SubscriptionServiceModule(
    private val billingService: AppSettings,
    private val subscriptionService: SubscriptionService,
    private val transactionService: TransactionService,
    private val subscriptionAPIService: RemoteSource,
    private val purchaseHistoryService: SuspendAction,
    private val productsService: SubscriptionManager
) {

    /**
     * Imported aliases only rename types inside this file, so this binds unnamed.AdManager, and
     * consumers inject that type.
     */
    @Provides
    fun getBillingService(): AppSettings {
        return billingService
    }

    @Provides
    fun getSubscriptionService(): SubscriptionService {
        return subscriptionService
    }

    @Provides
    fun getTransactionService(): TransactionService {
        return transactionService
    }

    @Provides
    fun getSubscriptionAPIService(): RemoteSource {
        return subscriptionAPIService
    }

    @Provides
    fun getPurchaseHistoryService(): SuspendAction {
        return purchaseHistoryService
    }

    @Provides
    fun getProductsService(): SubscriptionManager {
        return productsService
    }

    /**
     * The binding key includes the type argument, so only requests for
     * ResultSource<WebviewContent> match; a new loader is built on every request.
     */
    @Provides
    fun provideEmbeddedContentService(
        embeddedContentManager: EmbeddedContentManager,
        moshi: MoshiParser,
        errorBuilder: ErrorBuilder
    ): EmbeddedContentBaseService<WebviewContent> {
        return EmbeddedContentLoader(embeddedContentManager, moshi, errorBuilder)
    }

    /**
     * Takes the loader bound just above; being unscoped, each provider built here gets its own
     * loader.
     */
    @Provides
    fun provideWebviewContentProvider(
        embeddedContentService: EmbeddedContentBaseService<WebviewContent>,
        settingsConfiguration: SettingsConfiguration
    ): WebviewContentProvider2 {
        return WebviewContentProviderImpl(embeddedContentService, settingsConfiguration)
    }
}
