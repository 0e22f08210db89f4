/*
 * Holds every field known about the user and derives status flags from them. Signed in means a
 * user id exists. Premium means the premium service is among the account's services. Subscriber
 * also counts a store receipt on the device. Each flag is exposed both as a property with an
 * explicit JVM getter name and as a function, so Java and Kotlin callers both find it. As a data
 * class, equality and copy cover all fields.
 */
package unnamed

import fr.torralio.user.authentication.models.Authorization
import fr.torralio.user.subscription.model.ReceiptData
import java.util.Date

/**
 * The app's user: the account signed in (null ids when signed out), its subscription details and
 * services, and the store purchase receipt held on the device. Built and kept by
 * [UserSessionManager].
 */
data class User(
    val premiumService: String?,
    val newsletterServices: List<String>,
    val loginMethod: String?,
    val userId: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val countryCode: String?,
    val postalCode: String?,
    val isBetaTester: Boolean,
    val cappingEnabled: Boolean,
    val cappingMode: String?,
    val cappingTolerance: Int?,
    val webviewUrls: Map<String, Any>?,
    val analyticsInfo: Map<String, Any>?,
    val services: List<String>,
    val features: List<String>?,
    val isStudent: Boolean,
    val isPromoOffer: Boolean,
    val isBeneficiary: Boolean,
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
    val magentoId: String?,
    val productCode: String?,
    val selectionCode: String?,
    val fakeMagentoId: String?,
    val receiptData: ReceiptData?,
    val authorization: Authorization?,
    val remainingQuota: Int,
    val maxOfferedArticles: Int?,
    val twipeToken: String?,
    val paymentAlertLabel: String?
) {

    /** Signed in with an account. */
    @get:JvmName("getIsRegistered")
    val isRegistered: Boolean
        get() = userId != null

    /**
     * The getter's JvmName keeps the property's JVM getter from clashing with this function of the
     * same name.
     */
    fun isRegistered(): Boolean = isRegistered

    @get:JvmName("getIsConnected")
    val isConnected: Boolean
        get() = isRegistered

    /**
     * isConnected and isLoggedIn are other names for the same userId check, with no further
     * condition.
     */
    fun isLoggedIn(): Boolean = isRegistered

    /** The account's services include the app's premium service. */
    @get:JvmName("getHasPremiumService")
    val hasPremiumService: Boolean
        get() = premiumService != null && services.contains(premiumService)

    /**
     * A null premiumService makes this false, whatever the services list holds.
     */
    fun hasPremiumService(): Boolean = hasPremiumService

    /** Premium through the account's services (a store receipt alone does not count). */
    @get:JvmName("getIsPremium")
    val isPremium: Boolean
        get() = hasPremiumService

    /**
     * Same value as hasPremiumService: a guest with only a receipt is a subscriber but not
     * premium.
     */
    fun isPremium(): Boolean = isPremium

    /** The store receipt on the device holds a subscription to the premium service. */
    val hasSubscriptionReceipt: Boolean
        get() = premiumService != null && receiptData?.receiptInfo?.findSubscription(premiumService) != null

    /** Subscribed through the account or through a store purchase. */
    @get:JvmName("getIsSubscriber")
    val isSubscriber: Boolean
        get() = hasPremiumService || hasSubscriptionReceipt

    /**
     * For example, premiumService "p" with empty services but a receipt holding "p" gives
     * isSubscriber true and isPremium false.
     */
    fun isSubscriber(): Boolean = isSubscriber

    val isSubscribed: Boolean
        get() = isSubscriber

    /** Subscribed through a store purchase without being signed in. */
    @get:JvmName("getIsGuestSubscriber")
    val isGuestSubscriber: Boolean
        get() = hasSubscriptionReceipt && !isRegistered

    /**
     * True only when a receipt exists and no userId is set; a signed-in user with a receipt is not
     * a guest.
     */
    fun isGuestSubscriber(): Boolean = isGuestSubscriber

    /** The e-mail is kept without a session (signed out by the app): the login screen offers it again. */
    fun canPrefillEmail(): Boolean = email != null && !isRegistered

    /**
     * Returns the stored field as is, with no lookup or fallback, like resolveSelectionCode below.
     */
    val rawMagentoId: String?
        get() = magentoId

    fun resolveSelectionCode(): String? = selectionCode
}
