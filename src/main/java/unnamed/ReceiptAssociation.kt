/*
 * Sends one purchase token and product id to the receipt-association endpoint and returns success
 * or a failure. Every failure path wraps its error with subscriptionFinalizeFailed together with
 * the useSandbox flag: a missing URL, an unsuccessful or bodiless response, or a thrown exception.
 */
package unnamed

import unnamed.UserResult as Result

class ReceiptAssociation(
    private val useSandbox: Boolean,
    private val receiptRepository: UserAuthenticationRepository,
    private val purchaseToken: String,
    private val productId: String
) {
    suspend fun associate(): Result<Unit> {
        val errorBuilder = receiptRepository.errorBuilder

        // useSandbox picks the silent URL over the normal one; if the chosen URL is null, a
        // failure is returned before any network call.
        val url = if (useSandbox) {
            receiptRepository.moduleConfiguration.silentAssociateReceiptUrl
        } else {
            receiptRepository.moduleConfiguration.associateReceiptUrl
        } ?: run {
            val error = TrackedError.ErrorFactory.createIllegalStateError(errorBuilder, IllegalStateException("associate receipt service missing"))
            return Result.Failure(LocalizedError.ErrorFactory.subscriptionFinalizeFailed(errorBuilder, useSandbox, error))
        }

        return try {
            val map: MutableMap<String, String> = mutableMapOf()
            map["platform_name"] = "Android"
            map["purchase_token"] = purchaseToken
            map["product_id"] = productId
            // device_id is sent only when a custom user agent is set; the other four keys are
            // always present.
            receiptRepository.storeConfiguration.customUserAgent?.let { map["device_id"] = it }
            map["package_name"] = receiptRepository.storeConfiguration.packageName
            val response = receiptRepository.userAPINetworkService.associateReceipt(url.toString(), map)

            // A response with a 2xx code but a null body still counts as a failure.
            if (response.isSuccessful && response.body() != null) {
                Result.Success(Unit)
            } else {
                val error = ErrorMapper.run { response.responseError(errorBuilder) }
                Result.Failure(LocalizedError.ErrorFactory.subscriptionFinalizeFailed(errorBuilder, useSandbox, error))
            }
        } catch (e: Exception) {
            val error = AppError.from(errorBuilder, e)
            Result.Failure(LocalizedError.ErrorFactory.subscriptionFinalizeFailed(errorBuilder, useSandbox, error))
        }
    }
}
