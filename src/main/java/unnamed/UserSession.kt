/*
 * Stores session and tab values through the default storage service, under keys built from its
 * prefix. Setters and getters meet on shared keys. The key written by setSessionId is the one
 * getAccessToken reads, and the key written by setRefreshToken is the one getSessionId reads.
 * Per-tab strings share one base key, with the tab id appended.
 */
package unnamed

import java.util.Date
import javax.inject.Inject

class UserSession @Inject constructor(val defaultStorageService: DefaultStorageService) : PreferencesStore {

    private val launchCountKey: String = StorageKeys.keyFor(defaultStorageService.prefix, ".app.launch_count")

    private val sessionCountKey: String = StorageKeys.keyFor(defaultStorageService.prefix, ".app.session_count")

    private val appCloseDateKey: String = StorageKeys.keyFor(defaultStorageService.prefix, ".app.app_close_date")

    private val lastTabIdKey: String = StorageKeys.keyFor(defaultStorageService.prefix, ".app.last_tab_id")

    private val lastTabAnalyticsIdentifierKey: String = StorageKeys.keyFor(defaultStorageService.prefix, ".app.last_tab_analytics_identifier")

    private val selectedTabTitleKey: String = StorageKeys.keyFor(defaultStorageService.prefix, ".app.selected_tab_title")

    private val lastEditorialPageKey: String = StorageKeys.keyFor(defaultStorageService.prefix, ".app.last_editorial_page_for_tab_pager")

    /**
     * A tab id of "home" is stored under the base key plus "_home". A null value goes straight to
     * the storage service.
     */
    override fun putString(bottomTabId: String, value: String?) {
        defaultStorageService.putBundleValue("${lastEditorialPageKey}_${bottomTabId}", value)
    }

    override fun getAccessToken(): String? = defaultStorageService.get<String>(lastTabIdKey)

    override fun getStringValue(bottomTabId: String): String? = defaultStorageService.get("${lastEditorialPageKey}_${bottomTabId}", null as String?)

    override fun getLastSyncDate(): Date? = defaultStorageService.get<Date>(appCloseDateKey)

    override fun setLastSyncDate(date: Date?) {
        defaultStorageService.putBundleValue(appCloseDateKey, date)
    }

    override fun setExpiresAt(expiresAt: Long) {
        // Before the expiry is overwritten, the old one is copied into the created-at slot, but
        // only if that slot was never written and the old value is positive. Example: stored 500,
        // new 900 gives created-at 500 and expiry 900.
        if (!defaultStorageService.contains(sessionCountKey) && getExpiresAt() > 0) {
            defaultStorageService.putBundleValue(sessionCountKey, getExpiresAt())
        }
        defaultStorageService.putBundleValue(launchCountKey, expiresAt)
    }

    override fun setCreatedAt(createdAt: Long) {
        defaultStorageService.putBundleValue(sessionCountKey, createdAt)
    }

    override fun setUserId(userId: String?) {
        defaultStorageService.putBundleValue(lastTabAnalyticsIdentifierKey, userId)
    }

    override fun setSessionId(sessionId: String?) {
        defaultStorageService.putBundleValue(lastTabIdKey, sessionId)
    }

    override fun getSessionId(): String {
        // A missing value comes back as an empty string instead of null.
        return defaultStorageService.get<String>(selectedTabTitleKey)?:""
    }

    override fun setRefreshToken(refreshToken: String?) {
        defaultStorageService.putBundleValue(selectedTabTitleKey, refreshToken)
    }

    override fun getExpiresAt(): Long {
        // Returns 0 when nothing is stored.
        return defaultStorageService.get<Long>(launchCountKey, 0)?:0
    }

    override fun getCreatedAt(): Long {
        return defaultStorageService.get<Long>(sessionCountKey, 0)?:0
    }

    override fun getUserId(): String? {
        return defaultStorageService.get<String>(lastTabAnalyticsIdentifierKey)
    }
}
