package unnamed

import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.delay
import unnamed.UserResult as Result2
import unnamed.BaseError as DialogData

/**
 * Orchestrates login, logout, and silent (session-continuation) login flows across the
 * auth API, stored credentials, and internal user state.
 */
class LoginManager(
    private val internalUserInfoService: InternalUserInfoService,
    private val credentialsService: AccountInfoRepository,
    private val cacheService: UserSessionStorage,
    private val authApiService: AuthRepository,
    private val errorBuilder: ErrorBuilder,
    private val moduleConfig: ModuleConfiguration,
    private val analytics: Analytics
) : CoroutineActionHandler {

    /**
     * Full login entry point from a [PurchaseState]. Retries are attempted while waiting for a
     * purchase state (premium activation, product or selection code changes).
     *
     * @param purchaseState describes which token state the caller is waiting for.
     */
    override suspend fun process(payload: AuthRequest, purchaseState: PurchaseState): Result2<Unit> {
        // Delegates with default arguments: not from an anonymous user, no explicit timing list,
        // and no error codes excluded from retry.
        return loginAndCheckPremium(payload, purchaseState)
    }

    /**
     * Logout entry point. Always clears the stored credentials, informs analytics when the
     * source is not the public API, and resets the in-memory user profile.
     */
    override suspend fun processFlag(
        fromAnonymousUser: Boolean,
        source: ApiVisibility
    ): Result2<Unit> {
        // Passes true so the stored credentials are cleared on every explicit logout.
        return performLogout(fromAnonymousUser, source, true)
    }

    /**
     * Attempts a silent login with the stored credentials. When fetching the credentials fails,
     * the user is logged out if the error code is 71 or the grace period since the last login
     * has expired, and an authentication error is returned.
     */
    override suspend fun processFlagWithContinuation(
        fromAnonymousUser: Boolean,
        purchaseState: PurchaseState
    ): Result2<Unit> {
        val credentialsResult = credentialsService.fetchUserInfo()
        if (credentialsResult is Result2.Success) {
            return loginRetryOnCodes(fromAnonymousUser, credentialsResult.value as AuthRequest, purchaseState)
        }

        val exception = (credentialsResult as Result2.Failure).error
        // Code 71 is expected here and ends in a logout below, so only other failures are logged.
        if ((exception as LmdError).code != 71) {
            Logger2.forest.error(ErrorMessages.withPrefix(exception, "Fetching credentials for silent login failed. "))
        }

        // Null when either the grace period or the last login date is absent, so no grace expiry
        // is assumed without both. Example: a period of 600 and a last login 700 seconds ago gives
        // true.
        val gracePeriodExpired =
            moduleConfig.loginMaxLogoutDelay?.let { gracePeriodSeconds ->
                cacheService.lastLoginDate?.let { lastLogin ->
                    DateUtils.secondsSince(lastLogin) > gracePeriodSeconds.toDouble()
                }
            } ?: false

        // Reinterprets the same exception as the underlying error of the dialog; no separate inner
        // error is extracted.
        val innerError = exception as DialogData?
        val underlyingIsAnalyticsOptOut =
            innerError?.domain is AccountError && innerError?.code == 71

        val dialogData =
            LocalizedError(
                errorBuilder,
                36,
                hashMapOf(
                    "title_key" to "Erreur d\u2019authentification",
                    "lmd_error_opt_out_of_analytics_tracking" to underlyingIsAnalyticsOptOut,
                    "lmd_error_underlying_error_key" to innerError
                )
            )

        val invalidToken = (exception as LmdError).code == 71
        // Any other failure inside the grace period keeps the user signed in and only reports the
        // error.
        if (!invalidToken && !gracePeriodExpired) {
            return Result2.Failure(dialogData)
        }

        // Code 71 and grace-period expiry are reported to analytics under different sources.
        val source = if (invalidToken) ApiVisibility.SILENT_LOGIN else ApiVisibility.SILENT_LOGIN_ERROR
        // Stored credentials are kept here, unlike the logout in loginRetryOnCodes, which clears
        // them.
        val logoutResult = performLogout(true, source, false)
        if (logoutResult is Result2.Failure) {
            Logger2.forest.error(
                ErrorMessages.withPrefix(logoutResult.error, "Logout after aborted silent login failed. ")
            )
        }
        // The same authentication error is returned whether or not the logout succeeded.
        return Result2.Failure(dialogData)
    }

    /**
     * Login used for silent login. Failures with one of a defined set of error codes are not
     * retried; they log the user out and are returned to the caller.
     */
    suspend fun loginRetryOnCodes(
        fromAnonymousUser: Boolean,
        payload: AuthRequest,
        purchaseState: PurchaseState
    ): Result2<Unit> {
        // Despite the name, these codes are never retried by loginAndCheckPremium; they return at
        // once and trigger a logout below. The duplicate 181 has no effect on contains.
        val retriableErrorCodes =
            arrayOf(
                31, 32,
                33, 34, 35, 36,
                181, 181,
                183, 184
            )
        val firstResult =
            loginAndCheckPremium(payload, purchaseState, fromAnonymousUser, null, retriableErrorCodes)
        if (firstResult is Result2.Success) {
            return firstResult
        }
        val failure = firstResult as Result2.Failure
        val lmdError = failure.error as LocalizedError
        // Failures with other codes have already been through the full retry sequence and keep the
        // session.
        if (!retriableErrorCodes.contains(lmdError.code)) {
            return failure
        }
        val logoutResult = performLogout(true, ApiVisibility.SILENT_LOGIN, true)
        if (logoutResult is Result2.Failure) {
            Logger2.forest.error(
                ErrorMessages.withPrefix(logoutResult.error, "Logout after failed silent login failed. ")
            )
        }
        return failure
    }

    /**
     * Calls the logout endpoint and clears local credentials (if requested). On partial
     * success (auth call fails but credential clearing succeeds, or vice versa), preserves
     * the most relevant error.
     */
    suspend fun performLogout(
        fromAnonymousUser: Boolean,
        source: ApiVisibility,
        clearLocalCredentials: Boolean
    ): Result2<Unit> {
        // Public-API logouts are user-initiated; every other source counts as automatic for
        // analytics and for the logout call.
        val shouldLogAutomaticLogout = source != ApiVisibility.PUBLIC_API
        // Checked before clearUser below, otherwise the user would never appear logged in.
        if (shouldLogAutomaticLogout && internalUserInfoService.getUser().isLoggedIn()) {
            val analyticsEvent = AutomaticLogoutAnalytics(source)
            analytics.trackEvent(analyticsEvent, null)
        }

        // The auth call runs even when it may fail; local state is cleared afterwards regardless
        // of its result.
        val authResult = authApiService.logout(shouldLogAutomaticLogout)
        val credentialsResult =
            if (clearLocalCredentials) credentialsService.clearCredentials() else null

        // The in-memory user is cleared even if both remote logout and credential clearing fail.
        internalUserInfoService.clearUserData()

        return when {
            // The auth failure takes priority; a concurrent credential failure is only logged.
            authResult is Result2.Failure -> {
                if (credentialsResult is Result2.Failure) {
                    Logger2.forest.error(
                        ErrorMessages.withPrefix(
                            credentialsResult.error,
                            "Clearing credentials failed after failed logout. "
                        )
                    )
                }
                authResult
            }
            // Only reached when the auth call succeeded, so the credential failure is the one
            // returned.
            credentialsResult is Result2.Failure -> {
                Result2.Failure(
                    LocalizedError.ErrorFactory.fromUnderlyingFlagged(
                        errorBuilder,
                        shouldLogAutomaticLogout,
                        credentialsResult.error as DialogData?
                    )
                )
            }
            else -> Result2.Success(Unit)
        }
    }

    /**
     * Core login + optional premium polling. When the purchase state indicates we are waiting
     * for a premium entitlement (or a product/selection code change) and the current state does
     * not match yet, the login is retried after a delay until either the target state is
     * reached or the retry sequence is exhausted. Failed logins are retried the same way unless
     * their error code is one of [retriableErrorCodes].
     *
     * Retry delays default to seconds `[1, 5, 10]`, or are empty for
     * [PurchaseState.TryOnce].
     */
    suspend fun loginAndCheckPremium(
        payload: AuthRequest,
        purchaseState: PurchaseState,
        fromAnonymousUser: Boolean = false,
        timingList: Array<Long>? = null,
        retriableErrorCodes: Array<Int> = arrayOf()
    ): Result2<Unit> {
        // An explicit timing list always wins, including an empty one, which disables retries.
        val delaysSequence =
            timingList
                ?: if (purchaseState == PurchaseState.TryOnce) {
                    arrayOf()
                } else {
                    arrayOf(1L, 5L, 10L)
                }

        // Taken before the login call so its duration counts toward the next delay.
        val loginStartTime = Date()
        val loginResult = authApiService.login(payload, fromAnonymousUser)
        if (loginResult is Result2.Success) {
            val apiUserInfo = loginResult.value as ApiUserInfo
            cacheService.lastLoginDate = Date()

            val requiredService = moduleConfig.premiumService
            // With no delays left, a mismatched premium state is accepted and the user is set
            // anyway.
            delaysSequence.firstOrNull()?.let { initialDelay ->
                when (purchaseState) {
                    is PurchaseState.WaitForPremium -> {
                        if (apiUserInfo.services?.contains(requiredService) != true) {
                            return retryLoginAfterDelay(
                                loginStartTime,
                                delaysSequence,
                                payload,
                                purchaseState,
                                fromAnonymousUser,
                                retriableErrorCodes,
                                "User not premium",
                                initialDelay
                            )
                        }
                    }
                    is PurchaseState.ProductSelection -> {
                        // Matches when the product code agrees and, for a valid state, the premium
                        // service is present.
                        if (apiUserInfo.productCode != purchaseState.productCode ||
                            purchaseState.valid && apiUserInfo.services?.contains(requiredService) != true
                        ) {
                            return retryLoginAfterDelay(
                                loginStartTime,
                                delaysSequence,
                                payload,
                                purchaseState,
                                fromAnonymousUser,
                                retriableErrorCodes,
                                "Invalid product code or not premium",
                                initialDelay
                            )
                        }
                    }
                    is PurchaseState.OfferSelection -> {
                        if (apiUserInfo.selectionCode != purchaseState.selectionCode ||
                            purchaseState.valid && apiUserInfo.services?.contains(requiredService) != true
                        ) {
                            return retryLoginAfterDelay(
                                loginStartTime,
                                delaysSequence,
                                payload,
                                purchaseState,
                                fromAnonymousUser,
                                retriableErrorCodes,
                                "Invalid selection code or not premium",
                                initialDelay
                            )
                        }
                    }
                    else -> {}
                }
            }

            internalUserInfoService.onLoggedIn(payload, apiUserInfo)
            return Result2.Success(Unit)
        } else {
            val failure = loginResult as Result2.Failure
            val error = failure.error as LocalizedError
            // Listed codes end the attempt without retry so the caller can react to them.
            if (retriableErrorCodes.contains(error.code)) {
                return loginResult
            }
            delaysSequence.firstOrNull()?.let { delaySeconds ->
                return retryLoginAfterDelay(
                    loginStartTime,
                    delaysSequence,
                    payload,
                    purchaseState,
                    fromAnonymousUser,
                    retriableErrorCodes,
                    "Login Failed",
                    delaySeconds
                )
            }
            // Reached only when no delays remain.
            return loginResult
        }
    }

    /**
     * Sleeps for the computed wait (delay minus elapsed time since login start) and recursively
     * calls [loginAndCheckPremium] with the remaining retry sequence.
     */
    private suspend fun retryLoginAfterDelay(
        firstLoginDate: Date,
        retryDelaysSeconds: Array<Long>,
        payload: AuthRequest,
        purchaseState: PurchaseState,
        fromAnonymousUser: Boolean,
        retriableErrorCodes: Array<Int>,
        reason: String,
        delaySeconds: Long
    ): Result2<Unit> {
        // Delays are measured from the attempt's start, not added to it. Example: delay 5, login
        // took 2 seconds, so wait 3; a 7-second login waits 0.
        val waitTime = max(0L, delaySeconds - DateUtils.secondsSince(firstLoginDate))
        // Drops the delay just used, so each recursion shortens the sequence and recursion ends
        // when it is empty.
        val remainingDelays = retryDelaysSeconds.copyOfRange(1, retryDelaysSeconds.size)
        Logger2.forest.info(
            "$reason. Retrying login in $waitTime. Remaining attempts: ${remainingDelays.contentToString()}."
        )
        // Converts seconds to the milliseconds Delay.delay takes.
        delay(waitTime * 1000)
        return loginAndCheckPremium(
            payload,
            purchaseState,
            fromAnonymousUser,
            remainingDelays,
            retriableErrorCodes
        )
    }
}
