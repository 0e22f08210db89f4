/*
 * Implements UserInfoCache without storing anything: reads always return a failure that is first
 * passed to errorBuilder, and writes are ignored.
 */
package unnamed

import fr.torralio.user.authentication.models.CacheUserInfo
import unnamed.UserResult as Result

class UserInfoErrorReporter(val errorBuilder: ErrorBuilder) : UserInfoCache {
    // Always fails with a user-domain error (code 12), which is reported before being returned.
    override fun getUserInfoStore(): Result<CacheUserInfo> {
        // The underlying-error key is present but null, since no cause error exists.
        val userInfo = hashMapOf<String, Any?>("lmd_error_underlying_error_key" to null)
        val error = AppError(errorBuilder, UserErrorDomain.domain, 12, userInfo)
        // Inserted into the same map after the error has been built from it.
        userInfo["domain_identifier_key"] = UserErrorDomain.domainIdentifier
        errorBuilder.attach(error)
        return Result.Failure(error)
    }

    /**
     * Discards the data, so the next read still fails.
     */
    override fun saveUserInfo(userInfo: CacheUserInfo) {
    }
}
