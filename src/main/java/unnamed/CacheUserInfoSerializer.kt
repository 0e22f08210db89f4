/*
 * Reads and writes CacheUserInfo as JSON text through one Moshi adapter, which is built once when
 * the serializer is created.
 */
package unnamed

import fr.torralio.user.authentication.models.CacheUserInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter as BoundValue
import unnamed.CacheUserInfoService as JsonStringConverter

internal class CacheUserInfoSerializer(moshi: Moshi) : JsonStringConverter {

    @JvmField
    val adapter: BoundValue<CacheUserInfo> = moshi.adapter(CacheUserInfo::class.java)

    /**
     * Moshi's fromJson gives null for the JSON literal null and throws on malformed input.
     */
    override fun readUserInfo(rawUserInfo: String): CacheUserInfo? =
        adapter.fromJson(rawUserInfo)

    override fun serializeUserInfo(userInfo: CacheUserInfo): String? =
        adapter.toJson(userInfo)
}
