/*
 * Contract for saving cached user info and reading it back wrapped in UserResult.
 */
package unnamed

import fr.torralio.user.authentication.models.CacheUserInfo

interface UserInfoCache {
    fun saveUserInfo(userInfoStore: CacheUserInfo)
    fun getUserInfoStore(): UserResult<CacheUserInfo>
}
