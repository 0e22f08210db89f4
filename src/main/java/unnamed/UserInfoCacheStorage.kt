/*
 * Persists the cached user session in the storage service: the user info as a serialized string
 * plus three dates, each under the storage key prefix joined to a fixed suffix. Reading the user
 * parses the stored string and returns null when it is absent or cannot be parsed; only the parse
 * failure is logged and reported. Writing the user also saves it through the legacy user info
 * service before the serialized form is stored.
 */
package unnamed

import fr.torralio.user.authentication.models.CacheUserInfo
import java.util.Date

internal class UserInfoCacheStorage(
    val storageService: DefaultStorageService,
    val userInfoCache: CacheUserInfoService,
    val legacyUserInfosService: UserInfoCache,
) : UserSessionStorage {

    companion object {
        const val USER_INFO_KEY_SUFFIX = ".user.userInfo"
        const val LAST_LOGIN_SUCCESS_DATE_KEY_SUFFIX = ".user.lastLoginSuccessDate"
        const val LAST_CHECK_SUCCESS_DATE_KEY_SUFFIX = ".user.lastReceiptCheckSuccessDate"
        const val LAST_CHECK_FAILURE_DATE_KEY_SUFFIX = ".user.lastReceiptCheckFailureDate"
    }

    val userInfoKey = storageService.keyPrefix() + USER_INFO_KEY_SUFFIX
    val lastLoginSuccessDateKey = storageService.keyPrefix() + LAST_LOGIN_SUCCESS_DATE_KEY_SUFFIX
    val lastReceiptCheckSuccessDateKey = storageService.keyPrefix() + LAST_CHECK_SUCCESS_DATE_KEY_SUFFIX
    val lastReceiptCheckFailureDateKey = storageService.keyPrefix() + LAST_CHECK_FAILURE_DATE_KEY_SUFFIX

    override val user: CacheUserInfo? get() {
        // A missing key returns null silently; only a present but unparseable value is logged and
        // reported.
        val userInfoString = storageService.read(userInfoKey, null as String?, String::class)
        if (userInfoString == null) {
            return null
        } else {
            val userInfo = userInfoCache.readUserInfo(userInfoString)
            if (userInfo == null) {
                val message = "Invalid cached user info raw value: $userInfoString"
                Logger2.forest.error(message)
                ErrorReporter.report(message)
            }
            return userInfo
        }
    }

    override fun setUser(userInfo: CacheUserInfo) {
        val raw = userInfoCache.serializeUserInfo(userInfo)
        // The legacy copy is saved before the new raw string is written.
        legacyUserInfosService.saveUserInfo(userInfo)
        StorageWriter.write(storageService, userInfoKey, raw)
    }

    override var lastLoginDate: Date?
        get() = (storageService.read(lastLoginSuccessDateKey, null as Date?, Date::class))
        set(value) {
            StorageWriter.write(storageService, lastLoginSuccessDateKey, value)
        }

    /**
     * Backed by the receipt check success date key.
     */
    override var creationDate: Date?
        get() = (storageService.read(lastReceiptCheckSuccessDateKey, null as Date?, Date::class))
        set(value) {
            StorageWriter.write(storageService, lastReceiptCheckSuccessDateKey, value)
        }

    /**
     * Backed by the receipt check failure date key.
     */
    override var refreshDate: Date?
        get() = (storageService.read(lastReceiptCheckFailureDateKey, null as Date?, Date::class))
        set(value) {
            StorageWriter.write(storageService, lastReceiptCheckFailureDateKey, value)
        }
}
