/*
 * Requests subscription receipt information for a purchase token and product id and returns it as
 * a UserResult. fetch picks the sandbox or normal URL from the module configuration, validates the
 * inputs, calls the user API, and turns the response into ReceiptData. Every failure path,
 * including a missing URL, blank inputs, a thrown exception, an unsuccessful or empty response, or
 * a response with no selected receipt, is wrapped by subscriptionInfoFailed with useAlternateCode
 * set to sandbox, so callers always get a Failure rather than an exception.
 */
package unnamed

import unnamed.UserResult as Result

import fr.torralio.user.subscription.model.ReceiptData

internal class ReceiptInfoFetcher(
    private val sandbox: Boolean,
    private val dependencies: UserAuthenticationRepository,
    private val purchaseToken: String?,
    private val productId: String?
) {
    private val errorFactory: LocalizedError.ErrorFactory =
        LocalizedError.ErrorFactory

    /**
     * Converts any unexpected exception into an AppError and wraps it the same way as the other
     * failures.
     */
    private fun unknownFailure(exception: Exception): Result<ReceiptData> {
        val trackedError = AppError.from(
            errorBuilder = dependencies.errorBuilder,
            e = exception
        )

        return Result.Failure(
            error = errorFactory.subscriptionInfoFailed(
                errorBuilder = dependencies.errorBuilder,
                useAlternateCode = sandbox,
                underlying = trackedError
            )
        )
    }

    suspend fun fetch(): Result<ReceiptData> {
        // The sandbox flag selects silentReceiptInfoUrl, otherwise receiptInfoUrl; if the selected
        // URL is null, fetch returns early without touching the network.
        val receiptInfoUri = if (sandbox) {
            dependencies.moduleConfiguration.silentReceiptInfoUrl
        } else {
            dependencies.moduleConfiguration.receiptInfoUrl
        } ?: run {
            val trackedError = TrackedError.ErrorFactory.createIllegalStateError(
                errorBuilder = dependencies.errorBuilder,
                exception = IllegalStateException("receipt infos service missing")
            )

            return Result.Failure(
                error = errorFactory.subscriptionInfoFailed(
                    errorBuilder = dependencies.errorBuilder,
                    useAlternateCode = sandbox,
                    underlying = trackedError
                )
            )
        }

        val currentPurchaseToken = purchaseToken
        val currentProductId = productId

        // A null, empty or whitespace-only token or product id fails before any request, with code
        // 123 in sandbox and 113 otherwise.
        if (currentPurchaseToken.isNullOrBlank() || currentProductId.isNullOrBlank()) {
            return Result.Failure(
                error = errorFactory.subscriptionInfoFailed(
                    errorBuilder = dependencies.errorBuilder,
                    useAlternateCode = sandbox,
                    underlying = LocalizedError(
                        errorBuilder = dependencies.errorBuilder,
                        code = if (sandbox) 123 else 113,
                        userInfo = hashMapOf<String, Any?>("title_key" to "Impossible de récupérer les informations de l’abonnement")
                    )
                )
            )
        }

        // Exceptions thrown by the network call itself return through unknownFailure immediately.
        val receiptInfoResponse = try {
            dependencies.userAPINetworkService.receiptInfo(
                url = receiptInfoUri.toString(),
                parameters = buildMap {
                    // Besides the token and product id, the request carries a fixed platform name
                    // and the store's package name.
                    put("platform_name", "Android")
                    put("purchase_token", currentPurchaseToken)
                    put("product_id", currentProductId)
                    put("package_name", dependencies.storeConfiguration.packageName)
                }
            )
        } catch (exception: Exception) {
            return unknownFailure(exception)
        }

        // Reading the body and mapping errors are guarded separately, so an exception here also
        // ends in unknownFailure.
        return try {
            val body = receiptInfoResponse.body()

            // A non-success status or a null body is mapped from the HTTP response by ErrorMapper.
            if (!receiptInfoResponse.isSuccessful || body == null) {
                Result.Failure(
                    error = errorFactory.subscriptionInfoFailed(
                        errorBuilder = dependencies.errorBuilder,
                        useAlternateCode = sandbox,
                        underlying = ErrorMapper.run { receiptInfoResponse.responseError(dependencies.errorBuilder) }
                    )
                )
            } else {
                val receiptInfo = body.selectedReceiptInfo

                // A successful body without a selected receipt is still a failure, with the error
                // again mapped from the response.
                if (receiptInfo == null) {
                    Result.Failure(
                        error = errorFactory.subscriptionInfoFailed(
                            errorBuilder = dependencies.errorBuilder,
                            useAlternateCode = sandbox,
                            underlying = ErrorMapper.run { receiptInfoResponse.responseError(dependencies.errorBuilder) }
                        )
                    )
                } else {
                    // On success, the authorization from the same body is returned alongside the
                    // receipt info.
                    Result.Success(
                        ReceiptData(
                            receiptInfo = receiptInfo,
                            authorization = body.authorization
                        )
                    )
                }
            }
        } catch (exception: Exception) {
            unknownFailure(exception)
        }
    }
}
