package unnamed

import com.squareup.moshi.Moshi
import fr.torralio.user.authentication.models.CacheUserInfo

/**
 * Turns the cached user into the JSON kept in storage and back, with Moshi; a value that cannot be
 * read gives null.
 */
class CacheUserInfoServiceImpl(moshi: Moshi) : CacheUserInfoService {

    private val adapter = moshi.adapter(CacheUserInfo::class.java)

    override fun serializeUserInfo(userInfo: CacheUserInfo): String? = adapter.toJson(userInfo)

    override fun readUserInfo(jsonValue: String): CacheUserInfo? = try {
        adapter.fromJson(jsonValue)
    } catch (exception: Exception) {
        null
    }
}
