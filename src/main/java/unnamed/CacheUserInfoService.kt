/*
 * Converts CacheUserInfo to and from a JSON string; either direction may return null.
 */
package unnamed

import fr.torralio.user.authentication.models.CacheUserInfo

interface CacheUserInfoService {
    fun serializeUserInfo(userInfo: CacheUserInfo): String?
    fun readUserInfo(jsonValue: String): CacheUserInfo?
}
