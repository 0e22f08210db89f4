/*
 * Serves subscription and billing services to Dagger. Six providers return the constructor's
 * instances unchanged, while SubscriptionRepository is assembled inside the module from three
 * collaborators that the component injects.
 */
package fr.torralio.settings.core.module

import dagger.Module
import dagger.Provides
import fr.torralio.embeddedcontent.EmbeddedContentManager
import unnamed.BillingService
import unnamed.ErrorBuilder
import com.squareup.moshi.Moshi as JsonParser
import unnamed.ProductsService
import unnamed.PurchaseHistoryService
import unnamed.SubscriptionApiService
import unnamed.SubscriptionRepository
import unnamed.SubscriptionRepositoryImpl
import unnamed.SubscriptionService
import unnamed.TransactionService

@Module
class SubscriptionServiceModule(
    private val billingService: BillingService,
    private val subscriptionService: SubscriptionService,
    private val transactionService: TransactionService,
    private val subscriptionAPIService: SubscriptionApiService,
    private val purchaseHistoryService: PurchaseHistoryService,
    private val productsService: ProductsService
) {

    @Provides
    fun getBillingService(): BillingService {
        return billingService
    }

    @Provides
    fun getProductsService(): ProductsService {
        return productsService
    }

    @Provides
    fun getPurchaseHistoryService(): PurchaseHistoryService {
        return purchaseHistoryService
    }

    @Provides
    fun getSubscriptionApiService(): SubscriptionApiService {
        return subscriptionAPIService
    }

    /**
     * ContextModule, ParserModule and ErrorModule each provide one of these three parameter types.
     */
    @Provides
    fun provideSubscriptionRepository(
        embeddedContentManager: EmbeddedContentManager,
        moshi: JsonParser,
        errorBuilder: ErrorBuilder
    ): SubscriptionRepository {
        // The method has no scope annotation, so each injection gets its own
        // SubscriptionRepositoryImpl rather than a shared one.
        return SubscriptionRepositoryImpl(embeddedContentManager, moshi, errorBuilder)
    }

    @Provides
    fun getSubscriptionService(): SubscriptionService {
        return subscriptionService
    }

    @Provides
    fun getTransactionService(): TransactionService {
        return transactionService
    }
}
