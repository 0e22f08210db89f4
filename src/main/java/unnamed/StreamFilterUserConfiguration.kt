package unnamed

/**
 * Read-only view of a user's subscription. The id and label may be null, but features never is.
 */
interface StreamFilterUserConfiguration {
    fun isActive(): Boolean
    fun getId(): String?
    fun isExpired(): Boolean
    fun getIsPremium(): Boolean
    fun isTrial(): Boolean
    fun getFeatures(): List<String>
    fun getLabel(): String?

    // What the user filters (user status, services, product and selection codes) read.

    fun isLoggedIn(): Boolean

    fun isPremium(): Boolean

    fun isSubscriber(): Boolean

    fun hasActiveSubscription(): Boolean

    /** The user's product code, or null when the user has none. */
    val userProductCode: String?

    /** The user's selection code, or null when the user has none. */
    val userSelectionCode: String?

    /** The services the user has access to, or null when unknown. */
    val userServices: List<String>?
}
