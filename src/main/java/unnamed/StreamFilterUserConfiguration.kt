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
}
