package unnamed

/**
 * Token and last version code are nullable, so callers must cope with neither being stored.
 */
public interface AppSettingsSource {
    public val isAccessAllowed: Boolean
    public fun setCallback(callback: ConfObserver)
    public fun getCurrentSessionId(): String
    public fun setDataListener(listener: UserObserver)
    public fun getStoredToken(): String?
    public fun getLastVersionCode(): Int?
    public val isDebug: Boolean
    public fun getMaxRetries(): Int
    public fun getCountry(): String
    public val isLoggedIn: Boolean
    public fun getRetryCount(): Int
    public fun getUserId(): String
    public fun getPreferredLocale(): String
    public fun getTags(): List<String>
}
