/*
 * Turns cached Play Billing product details into string-keyed maps. One subscription offer is
 * chosen by tags, and its phases are sorted into subscription, free trial and introductory
 * entries. Each phase's ISO 8601 billing period is parsed into year, month, week and day counts to
 * derive a rounded, localized yearly price.
 */
package unnamed

import java.text.NumberFormat
import java.util.Currency
import kotlin.math.pow
import kotlin.math.roundToInt
import com.android.billingclient.api.ProductDetails as BillingProductDetails

fun CachedProduct.productToMap(): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()

    map["product_id"] = details.productId
    map["title"] = details.name
    map["description"] = details.description

    // Offers are scanned in list order, and the first one to match wins. Within an offer, any
    // preferred tag is tried first; failing that, a base plan (null offerId) carrying a fallback
    // tag. So a base plan with a fallback tag earlier in the list beats a later offer with a
    // preferred tag. With no match, no phase keys are added.
    var pricingPhases = details.subscriptionOfferDetails?.let {
        var toReturn: BillingProductDetails.SubscriptionOfferDetails? = null

        for (subscriptionOffer in it) {
            for (preferredTag in preferredTags) {
                if (toReturn == null && subscriptionOffer.offerTags.contains(preferredTag)) {
                    toReturn = subscriptionOffer
                }
            }
            if (toReturn == null) {
                for (fallbackTag in fallbackTags) {
                    if (subscriptionOffer.offerId == null && subscriptionOffer.offerTags.contains(
                            fallbackTag
                        )
                    ) {
                        toReturn = subscriptionOffer
                    }
                }
            }
        }

        toReturn
    }?.pricingPhases
    // Mode 1 phases overwrite subscription, so the last one wins. Free non-infinite phases also
    // overwrite free_trial. Only the first paid non-infinite phase becomes introductory.
    pricingPhases?.pricingPhaseList?.forEach { pricingPhase ->
        if (pricingPhase.recurrenceMode == 1) {
            map["subscription"] =
                pricingPhase.toMap()
        }
        val isFreePhase = pricingPhase.priceAmountMicros == 0L
        val isIntroSubscription =
            pricingPhase.recurrenceMode != 1

        if (isFreePhase && isIntroSubscription) {
            map["free_trial"] =
                pricingPhase.toMap()
        }
        if (!isFreePhase && isIntroSubscription && map["introductory"] == null) {
            map["introductory"] =
                pricingPhase.toMap()
        }
    }

    // Lists every offer, not just the chosen one. Without offer details the value is the string
    // "null", not a null.
    map["subscriptions"] =
        details.subscriptionOfferDetails?.map {
            hashMapOf(
                "plan_id" to it.basePlanId,
                "offer_id" to it.offerId,
                "tags" to it.offerTags,
                "token" to it.offerToken,
                "phases" to it.pricingPhases.pricingPhaseList.map { phase -> phase.toMap()}
            )
        } ?: "null"

    return map
}

/**
 * A null id set yields an empty map, not every product. A repeated product id keeps the later
 * entry. Any NullPointerException is reported and turns the whole result into null.
 */
fun Iterable<CachedProduct>.productsToMap(productIds: HashSet<String>?): HashMap<String, Any?>? {
    try {
        val map = HashMap<String, Any?>()

        forEach { productDetail ->
            val productID = productDetail.details.productId
            if (productIds != null && productIds.contains(productID)) {
                val productMap = productDetail.productToMap()
                map[productID] = productMap
            }
        }
        return map
    } catch (npe: NullPointerException) {
        ErrorReporter.report(npe)
        return null
    }
}

/**
 * Example: 4.99 billed every 1 month gives 4.99 × 12 / 1 = 59.88. A NaN makes roundToInt throw,
 * which keeps the unrounded value. An unknown currency code throws from Currency.getInstance. The
 * text is formatted in the default locale.
 */
fun formatPrice(price: Double, currencyCode: String, multiplier: Long, divider: Int): Pair<Double, String> {
    val unrounded = (price * multiplier) / divider
    val roundedPrice =
        try {
            // round the value with 2 decimal
            val factor = 10.0.pow(2)
            (unrounded * factor).roundToInt() / factor
        } catch (exception: Exception) {
            unrounded
        }
    val currency = Currency.getInstance(currencyCode)
    val formatter = NumberFormat.getCurrencyInstance()
    formatter.currency = currency

    return Pair(roundedPrice, formatter.format(roundedPrice))
}

/**
 * Splits on the unit letter. Example: "1Y6M" with "Y" gives 1 and "6M"; "6M" with "M" gives 6 and
 * "". If the letter is absent, both are null so the caller keeps its text. A non-numeric prefix
 * gives 0 and null.
 */
fun parsePeriodComponent(period: String, rest: String): PeriodComponent {
    var number: Int?
    var leftover: String?
    try {
        if (rest.contains(period)) {
            val split = rest.split(period)
            number = split[0].toInt()
            leftover = split[1]
        } else {
            number = null
            leftover = null
        }
    } catch (exception: Exception) {
        number = 0
        leftover = null
    }

    return PeriodComponent(number, leftover)
}

fun BillingProductDetails.PricingPhase.toMap(): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()
    map["number_of_periods"] = billingCycleCount
    // The Float division can leave stray digits: 4,990,000 micros gives about 4.98999977, which
    // the rounding below trims to 4.99.
    var price = (priceAmountMicros / 1_000_000f).toDouble()
    // Drops the leading "P". An empty billingPeriod makes substring throw.
    var remainingPeriod = billingPeriod.substring(1, billingPeriod.length)
    val periodMap = HashMap<String, Int>()

    // Extract years, months, weeks and days components
    val yearComponent = parsePeriodComponent("Y", remainingPeriod)
    yearComponent.number?.let { periodMap["year"] = it }
    remainingPeriod = yearComponent.rest ?: remainingPeriod

    val monthComponent = parsePeriodComponent("M", remainingPeriod)
    monthComponent.number?.let { periodMap["month"] = it }
    remainingPeriod = monthComponent.rest ?: remainingPeriod

    val weekComponent = parsePeriodComponent("W", remainingPeriod)
    weekComponent.number?.let { periodMap["week"] = it }
    remainingPeriod = weekComponent.rest ?: remainingPeriod

    // Days come from whatever is left
    val dayComponent = parsePeriodComponent("D", remainingPeriod)
    dayComponent.number?.let { periodMap["day"] = it }

    map["period"] = periodMap

    val currencyCode = priceCurrencyCode

    // Each present unit overwrites yearly_price, so the last present one in year, month, week, day
    // order decides the value.
    periodMap["year"]?.let {
        val (yearlyPrice, yearlyPriceDisplay) = formatPrice(price, currencyCode, 1, it)
        map["yearly_price"] = yearlyPrice
        map["yearly_localized_price"] = yearlyPriceDisplay
    }

    periodMap["month"]?.let {
        val (monthlyPrice, monthlyPriceDisplay) = formatPrice(price, currencyCode, 12, it)
        map["yearly_price"] = monthlyPrice
        map["yearly_localized_price"] = monthlyPriceDisplay
    }

    periodMap["week"]?.let {
        val (weeklyPrice, weeklyPriceDisplay) = formatPrice(price, currencyCode, 52, it)
        map["yearly_price"] = weeklyPrice
        map["yearly_localized_price"] = weeklyPriceDisplay
    }

    periodMap["day"]?.let {
        val (dailyPrice, dailyPriceDisplay) = formatPrice(price, currencyCode, 365, it)
        map["yearly_price"] = dailyPrice
        map["yearly_localized_price"] = dailyPriceDisplay
    }

    map["iso_period"] = billingPeriod

    try {
        price = (price * 100).roundToInt() / 100.0
    } catch (exception: Exception) {
        // cannot be rounded
    }

    map["price"] = price
    // A free phase shows zero formatted in the phase currency instead of the store's formatted
    // price.
    map["localized_price"] = if (priceAmountMicros == 0L) {
        val currency = Currency.getInstance(currencyCode)
        val formatter = NumberFormat.getCurrencyInstance()
        formatter.currency = currency
        formatter.format(0L)
    } else {
        formattedPrice
    }

    map["currency_code"] = currencyCode

    // The codes follow Play Billing's recurrence modes, so a non-recurring phase (3) maps to
    // "none".
    map["recurrence_mode"] = when (recurrenceMode) {
        1 -> "infinite"
        2 -> "finite"
        else -> "none"
    }

    return map
}
