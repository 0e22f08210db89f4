/*
 * Declares user and session properties, a last sync date, and getting and putting strings by key.
 */
package unnamed

import java.util.Date

interface UserPreferences {
    var userId: String?
    var sessionId: String?
    var accessToken: String?
    var createdAt: Long
    var expiresAt: Long
    var lastSyncDate: Date?

    fun putString(key: String, value: String?)
    fun getStringValue(key: String): String?
}
