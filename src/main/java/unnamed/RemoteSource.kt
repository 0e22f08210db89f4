package unnamed

import fr.torralio.user.subscription.model.ReceiptData

interface RemoteSource {

    /**
     * Both calls take the same nullable arguments: the receipt info of a store purchase
     * (fetchSummary) and the association of the purchase with the signed-in account (fetchDetails).
     */
    suspend fun fetchSummary(purchaseToken: String?, sku: String?, reset: Boolean): UserResult<ReceiptData>


    suspend fun fetchDetails(purchaseToken: String?, sku: String?, reset: Boolean): UserResult<Unit>

}
