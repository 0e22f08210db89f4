/*
 * Holds a cached snapshot of a user's profile, capping settings, subscription details and
 * Authorization tokens, serialized through a generated Moshi adapter. Every property is nullable
 * except version and remainingQuota, which default to 2 and 0.
 */
package fr.torralio.user.authentication.models

import com.squareup.moshi.JsonClass
import fr.torralio.user.subscription.model.ReceiptData
import java.util.Date

/**
 * Cache for user information
 */
@JsonClass(generateAdapter = true)
class CacheUserInfo(
    val loginMethod: String?,
    val id: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val countryCode: String?,
    val postalCode: String?,
    val isBetaTester: Boolean?,
    val cappingEnabled: Boolean?,
    val cappingMode: String?,
    val cappingTolerance: Int?,
    val webviewInfo: Map<String, Any>?,
    val analyticsInfo: Map<String, Any>?,
    val services: List<String>?,
    val features: List<String>?,
    val magentoId: String?,
    val productCode: String?,
    val selectionCode: String?,
    val isStudent: Boolean?,
    val isPromoOffer: Boolean?,
    val isBeneficiary: Boolean?,
    val subscriptionApp: String?,
    val subscriptionDevice: String?,
    val subscriptionSource: String?,
    val subscriptionCardExpirationDate: Date?,
    val subscriptionOrderDate: Date?,
    val subscriptionBeginDate: Date?,
    val subscriptionEndDate: Date?,
    val subscriptionRangeDays: Int?,
    val fakeMagentoId: String?,
    val receiptData: ReceiptData?,
    val authorization: Authorization?,
    val updatedAt: Date?,

    val version: Int = 2,
    val drupalId: String?,
    val userCategory: Int?,
    val userClass: String?,
    val remainingQuota: Int = 0,
    val maxOfferedArticles: Int?,
    val twipeToken: String?,
    val paymentAlertLabel: String?,
) {
    /**
     * Builds an empty instance with every nullable property set to null. The arguments are
     * positional, so the 34th is the version default 2 and the 38th is the remainingQuota default
     * 0. Both must be kept in step with the defaults declared above.
     */
    constructor() : this(
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2, null, null,
        null, 0, null, null, null
    )
}
