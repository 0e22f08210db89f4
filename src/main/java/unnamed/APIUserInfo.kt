/*
 * Immutable record of one user's profile, subscription details, capping settings, entitlements and
 * access data. Only id and remainingQuota are non-nullable, so those two must always be supplied
 * and every other field may be absent. As a data class, its equality, hashCode and copy cover
 * every constructor field.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization
import java.util.Date

/**
 * Date fields are plain java.util.Date values, and the map fields accept values of any type.
 */
data class APIUserInfo(
    val id: String,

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

    val drupalId: String?,

    val userCategory: Int?,

    val userClass: String?,

    val authorization: Authorization?,

    val remainingQuota: Int,

    val maxOfferedArticles: Int?,

    val twipeToken: String?,

    val paymentAlertLabel: String?
)
