/*
 * Read-only contract for app settings and session state, plus two setters that register observers
 * for configuration and user changes.
 */
package unnamed

public interface AppSettingsSource {
    public val isAccessAllowed: Boolean
    public fun setCallback(callback: ConfObserver)
    public val currentSessionId: String
    public fun setDataListener(listener: UserObserver)
    /**
     * Nullable, so callers must handle the case where no token is stored.
     */
    public val storedToken: String?
    public val validUrlPattern: Int?
    public val isDebug: Boolean
    public val maxRetries: Int
    public val country: String
    public val isLoggedIn: Boolean
    public val lastVersionCode: Int
    public val userId: String
    public val preferredLocale: String
    public val tags: List<String>
}
