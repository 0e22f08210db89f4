/*
 * Stores sign-in credentials as an account in the account service and maps its results into user
 * results. saveUserInfo writes "type" and "updated_at" attributes that fetchUserInfo reads back,
 * so both must agree on those keys and on the "email" and "google" values. Every failure is
 * wrapped in an LmdError, either through LmdError.create or with a fixed code from 10 to 13 and
 * the cause under "lmd_error_underlying_error_key".
 */
package unnamed

import java.util.Date
import unnamed.UserResult as Result2

class StateMachine(
    private val accountService: AccountService,
    private val configuration: ModuleConfiguration,
    private val aecLegacyUserInfosService: UserInfoCache,
    private val errorBuilder: Consentable
) : AccountInfoRepository {
    /**
     * Requests the account with no attribute keys; a failure becomes code 13 carrying the service
     * error.
     */
    override suspend fun loadAccount(): Result2<AccountCredentials> =
        when (val result = accountService.fetchAccount(arrayListOf())) {
            is unnamed.Result2.Success -> Result2.Success(result.value)
            is unnamed.Result2.Failure -> Result2.Failure(
                LmdError(errorBuilder, 13, hashMapOf("lmd_error_underlying_error_key" to result.error))
            )
        }

    override suspend fun fetchUserInfo(): Result2<AuthRequest> {
        // Asks only for the two attributes the type switch below reads; a failure here goes
        // through LmdError.create rather than a fixed code.
        val result = accountService.fetchAccount(arrayListOf("type", "updated_at"))
        if (result is unnamed.Result2.Failure) {
            return Result2.Failure(
                LmdError.create(errorBuilder, result.error)
            )
        }
        val userInfo = result.getSuccessOrNull()?.attributes

        // With null or empty attributes the method always fails: a failed account_type fetch is
        // returned, otherwise the legacy store's failure, which may be null.
        if (userInfo.isNullOrEmpty()) {
            val accountTypeResult = accountService.fetchAccount(arrayListOf("account_type"))
            if (accountTypeResult is unnamed.Result2.Failure) {
                return Result2.Failure(
                    LmdError.create(errorBuilder, accountTypeResult.error)
                )
            }
            accountTypeResult.getSuccessOrNull()

            // Without stored attributes, the error comes from the legacy user infos service.
            return Result2.Failure(
                LmdError.create(errorBuilder, aecLegacyUserInfosService.getUserInfoStore().getFailureOrNull())
            )
        }

        val data = result.getSuccessOrNull()
        if (data != null) {
            val attributes = data.attributes.orEmpty()
            val type = attributes["type"]
            // A missing or non-numeric value gives null, and the request then uses the current
            // time; "5000" becomes Date(5000).
            val updatedAt = attributes["updated_at"]?.toLongOrNull()?.let {
                Date(it)
            }

            // Type "google" gives a RefreshRequest with the stored password as refresh token;
            // "email" or "lemonde" gives a LoginRequest from account name and password.
            val authRequest = when (type) {
                "google" -> {
                    AuthRequest.RefreshRequest(refreshToken = data.password, updatedAt ?: Date())
                }
                "email", "lemonde" -> {
                    AuthRequest.LoginRequest(
                        email = data.accountName,
                        password = data.password,
                        updatedAt ?: Date()
                    )
                }
                else -> {
                    // A missing or blank type is read as an email login; any other unknown value
                    // yields null and falls through to code 10.
                    if (type.isNullOrBlank()) {
                        AuthRequest.LoginRequest(
                            email = data.accountName,
                            password = data.password,
                            updatedAt ?: Date()
                        )
                    } else null
                }
            }

            if (authRequest != null) {
                return Result2.Success(authRequest)
            }
        }

        // Reached when there is no success value or the type is unknown; code 10 carries a null
        // cause.
        return Result2.Failure(
            LmdError(errorBuilder, 10, hashMapOf("lmd_error_underlying_error_key" to null))
        )
    }

    override suspend fun saveUserInfo(request: AuthRequest): Result2<Unit> {
        // Google sign-ins are saved under a fixed account name with the refresh token as password;
        // the type written here picks the branch fetchUserInfo takes later.
        val result = when (request) {
            is AuthRequest.LoginRequest ->
                accountService.addAccount(
                    accountName = request.email,
                    password = request.password,
                    userData = linkedMapOf(
                        "type" to "email",
                        "updated_at" to request.updatedAt.time.toString()
                    )
                )
            is AuthRequest.RefreshRequest ->
                accountService.addAccount(
                    accountName = "google_signin@publisher.example",
                    password = request.refreshToken,
                    userData = linkedMapOf(
                        "type" to "google",
                        "updated_at" to request.updatedAt.time.toString()
                    )
                )
            // A social opt-in completes a sign-up: there is no login to keep.
            is AuthRequest.SocialOptIn -> unnamed.Result2.Success(Unit)
        }
        // Only a failed addAccount reaches the Failure branch, as code 12 with the service error.
        return when (result) {
            is unnamed.Result2.Success -> Result2.Success(Unit)
            is unnamed.Result2.Failure -> Result2.Failure(
                LmdError(errorBuilder, 12, hashMapOf("lmd_error_underlying_error_key" to result.error))
            )
        }
    }

    /** Removes the stored account; a failure is reported as code 11 with the original error attached. */
    override suspend fun clearCredentials(): Result2<Unit> =
        when (val result = accountService.removeAccount()) {
            is unnamed.Result2.Success -> Result2.Success(Unit)
            is unnamed.Result2.Failure -> Result2.Failure(
                LmdError(errorBuilder, 11, hashMapOf("lmd_error_underlying_error_key" to result.error))
            )
        }
}
