package unnamed

/**
 * Both price fields are nullable, so amount and currency can be absent.
 */
internal data class ProductDetail(
    val offerToken: String,
    val priceAmountMicros: Long?,
    val priceCurrencyCode: String?,
    val productDetails: BillingProductDetails,
)
