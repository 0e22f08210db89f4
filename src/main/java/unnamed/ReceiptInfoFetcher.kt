package unnamed

import fr.torralio.user.subscription.model.ReceiptData

internal class ReceiptInfoFetcher(
    private val sandbox: Boolean,
    private val dependencies: UserAuthenticationRepository,
    private val purchaseToken: String?,
    private val productId: String?
) {
    private val errorFactory: LocalizedError.ErrorFactory =
        LocalizedError.ErrorFactory

    private fun unknownFailure(exception: Exception): Result<ReceiptData> {
        val trackedError = UnexpectedError.ErrorFactory.create(
            factory = UnexpectedError.FACTORY,
            errorBuilder = dependencies.errorBuilder,
            exception = exception
        )

        return Result.Failure(
            error = errorFactory.subscriptionInfoFailed(
                errorBuilder = dependencies.errorBuilder,
                sandboxMode = sandbox,
                trackedError = trackedError
            )
        )
    }

    /**
     * Every failure is returned as a subscriptionInfoFailed Result instead of being thrown, so
     * callers only branch on the Result.
     */
    suspend fun fetch(): Result<ReceiptData> {
        val receiptInfoUri = if (sandbox) {
            dependencies.moduleConfiguration.sandboxReceiptInfoUri()
        } else {
            dependencies.moduleConfiguration.receiptInfoUri()
        } ?: run {
            val trackedError = TrackedError.ErrorFactory.createIllegalStateError(
                factory = TrackedError.FACTORY,
                errorBuilder = dependencies.errorBuilder,
                exception = IllegalStateException("receipt infos service missing")
            )

            return Result.Failure(
                error = errorFactory.subscriptionInfoFailed(
                    errorBuilder = dependencies.errorBuilder,
                    sandboxMode = sandbox,
                    trackedError = trackedError
                )
            )
        }

        // Copied into locals so the blank checks smart-cast them to non-null for the request map.
        val currentPurchaseToken = purchaseToken
        val currentProductId = productId

        if (currentPurchaseToken.isNullOrBlank() || currentProductId.isNullOrBlank()) {
            return Result.Failure(
                error = errorFactory.subscriptionInfoFailed(
                    errorBuilder = dependencies.errorBuilder,
                    sandboxMode = sandbox,
                    trackedError = LocalizedError(
                        errorBuilder = dependencies.errorBuilder,
                        errorCode = if (sandbox) 123 else 113,
                        valuesMap = hashMapOf<String, String>("title_key" to "Impossible de récupérer les informations de l’abonnement")
                    )
                )
            )
        }

        val receiptInfoResponse = try {
            dependencies.userAPINetworkService.receiptInfo(
                infoServiceUri = receiptInfoUri.toString(),
                parameters = buildMap {
                    put("platform_name", "Android")
                    put("purchase_token", currentPurchaseToken)
                    put("product_id", currentProductId)
                    put("package_name", dependencies.storeConfiguration.packageName)
                }
            )
        } catch (exception: Exception) {
            return unknownFailure(exception)
        }

        return try {
            val body = receiptInfoResponse.body

            // A successful status with no body is handled like an error response.
            if (!receiptInfoResponse.status.isSuccessful() || body == null) {
                Result.Failure(
                    error = errorFactory.subscriptionInfoFailed(
                        errorBuilder = dependencies.errorBuilder,
                        sandboxMode = sandbox,
                        trackedError = ErrorMapper.fromResponse(
                            response = receiptInfoResponse,
                            errorBuilder = dependencies.errorBuilder
                        )
                    )
                )
            } else {
                val receiptInfo = body.selectedReceiptInfo

                // A body without a selected receipt is a failure, mapped from the response like a
                // bad status.
                if (receiptInfo == null) {
                    Result.Failure(
                        error = errorFactory.subscriptionInfoFailed(
                            errorBuilder = dependencies.errorBuilder,
                            sandboxMode = sandbox,
                            trackedError = ErrorMapper.fromResponse(
                                response = receiptInfoResponse,
                                errorBuilder = dependencies.errorBuilder
                            )
                        )
                    )
                } else {
                    // The authorization is taken from the body as is and may be absent.
                    Result.Success(
                        ReceiptData(
                            selectedReceiptInfo = receiptInfo,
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
