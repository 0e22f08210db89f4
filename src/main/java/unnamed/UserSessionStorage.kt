/*
 * Contract for session dates and the cached user, which changes only through setUser.
 */
package unnamed

import fr.torralio.user.authentication.models.CacheUserInfo

import java.util.Date

interface UserSessionStorage {
    var creationDate: Date?
    var lastLoginDate: Date?
    var refreshDate: Date?
    val user: CacheUserInfo?

    fun setUser(user: CacheUserInfo)
}
