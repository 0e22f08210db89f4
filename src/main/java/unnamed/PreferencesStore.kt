/*
 * The Long getters return primitives, so an unset time cannot read as null. getSessionId promises
 * a non-null String although setSessionId accepts null, and getAccessToken has no setter among
 * these methods.
 */
package unnamed

import java.util.Date

/**
 * Small key-value store of the session and tab state kept in the default storage (UserSession):
 * session and user ids, tokens, their dates, and free string values by key.
 */
interface PreferencesStore {
    fun putString(key: String, value: String?)

    fun getStringValue(key: String): String?

    fun getAccessToken(): String?

    fun getLastSyncDate(): Date?

    fun setLastSyncDate(date: Date?)

    fun getExpiresAt(): Long

    fun setExpiresAt(expiresAt: Long)

    fun getCreatedAt(): Long

    fun setCreatedAt(createdAt: Long)

    fun getUserId(): String?

    fun setUserId(userId: String?)

    fun getSessionId(): String

    fun setSessionId(sessionId: String?)

    fun setRefreshToken(refreshToken: String?)
}
