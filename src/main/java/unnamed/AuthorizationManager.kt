/*
 * Supplies access tokens, reusing the stored one while its date is still in the future and
 * renewing it otherwise. Renewal first tries the refresh token, then picks one fallback from the
 * user's state: login with receipt sync, receipt sync alone, or login without sync. Each
 * successful authorization is saved by storeAuthorization, which checks the same three user states
 * in the same order. Every failure becomes a LocalizedError built with errorBuilderHelper, so
 * callers always get a non-null error.
 */
package unnamed

import fr.torralio.foundation.network.JWToken
import unnamed.KeyBuilder as MessageBuilder
import fr.torralio.foundation.network.TokenService
import fr.torralio.user.authentication.models.Authorization
import java.util.Date

class AuthorizationManager(
  @JvmField val userInfoService: UserInfoService,
  @JvmField val userLoginService: CoroutineActionHandler,
  @JvmField val receiptSyncService: ReceiptSyncService,
  @JvmField val refreshTokenService: RefreshTokenService,
  @JvmField val errorBuilderHelper: Consentable,
) : TokenService {

  /**
   * A missing authorization, a missing access token, or a token whose date is not strictly after
   * now all lead to renewToken.
   */
  override suspend fun getAccessToken(): Result2<BaseError, JWToken.AccessToken> {
    val authorization = userInfoService.currentUser().resolveAuthorization()

    // If AT is present and valid - return it, otherwise call renewToken
    return authorization?.accessToken?.takeIf { it.date.after(Date()) }?.let { accessToken ->
      Result2.Success(accessToken)
    } ?: renewToken()
  }

  /**
   * Only the first step that succeeds is stored. A failed refresh falls through to one of the
   * fallbacks and is not reported to the caller.
   */
  override suspend fun renewToken(): Result2<BaseError, JWToken.AccessToken> {
    // 1: Refresh Token
    val refreshTokenFeedback = refreshAuthorization()
    if (refreshTokenFeedback is Result2.Success) {
      storeAuthorization(refreshTokenFeedback.value)
      return Result2.Success(refreshTokenFeedback.value.accessToken)
    }

    // 2: Login & sync
    // 3: Fetch from RECEIPT
    // 4: Login without sync
    val currentUser = userInfoService.currentUser()
    // The checks run in order, so a premium user who also has a receipt takes the login-and-sync
    // branch. A user matching none of them fails with no underlying cause.
    val fetchAuthorizationFeedback = when {
      currentUser.hasPremiumService() -> loginAndSync(true)
      currentUser.hasSubscriptionReceipt -> fetchFromReceipt()
      currentUser.isRegistered() -> loginAndSync(false)
      else -> Result2.Failure(LocalizedError.wrapFailure(errorBuilderHelper, null))
    }

    return if (fetchAuthorizationFeedback is Result2.Success) {
      storeAuthorization(fetchAuthorizationFeedback.value)
      Result2.Success(fetchAuthorizationFeedback.value.accessToken)
    } else {
      // getFailureOrNull can yield null, so a generic wrapped error is used to keep the failure
      // non-null.
      Result2.Failure(fetchAuthorizationFeedback.getFailureOrNull() ?: LocalizedError.wrapFailure(errorBuilderHelper, null))
    }
  }

  /**
   * Reads the user's authorization only after the login call returns. If includeSync is true, it
   * then refreshes the subscription without waiting on its outcome.
   */
  suspend fun loginAndSync(includeSync: Boolean): Result2<BaseError, Authorization> {
    val userStatus = userLoginService.processFlagWithContinuation(true, PurchaseState.TryOnce)
    val authorization = userInfoService.currentUser().resolveAuthorization()

    // A login that reports success but leaves no authorization still fails. In that case the
    // wrapped cause is null, because only UserResult.Failure carries an error.
    if (userStatus is UserResult.Failure || authorization == null) {
      val error = LocalizedError.wrapFailure(errorBuilderHelper, (userStatus as? UserResult.Failure)?.error)
      Logger2.forest.debug(MessageBuilder.build("Auth: Fetching authorization from login failed. ", error.getDisplayMessage()))
      return Result2.Failure(error)
    }

    if (includeSync) {
      // The sync result is ignored, a valid authorization was already found.
      receiptSyncService.refreshSubscription(true)
    }

    Logger2.forest.debug("Auth: Fetching authorization from login success.")
    return Result2.Success(authorization)
  }

  /**
   * Succeeds only when the subscription refresh succeeds and an authorization exists afterwards.
   * If either is missing, it fails.
   */
  suspend fun fetchFromReceipt(): Result2<BaseError, Authorization> {
    val syncReceiptFeedback = receiptSyncService.refreshSubscription(false)
    val authorization = userInfoService.currentUser().resolveAuthorization()

    if ((syncReceiptFeedback is UserResult.Success<*>) && authorization != null) {
      Logger2.forest.debug("Auth: Fetching authorization from receipt success.")
      return Result2.Success(authorization)
    }

    // If the sync succeeded but no authorization exists, the wrapped cause is null.
    val error = LocalizedError.wrapFailure(errorBuilderHelper, (syncReceiptFeedback as? UserResult.Failure)?.error)
    Logger2.forest.debug(MessageBuilder.build("Auth: Fetching authorization from receipt failed. ", error.getDisplayMessage()))
    return Result2.Failure(error)
  }

  /**
   * Returns a failure without a network call when there is no refresh token or it has expired.
   * Otherwise the refresh service's result is passed through unchanged.
   */
  suspend fun refreshAuthorization() : Result2<BaseError, Authorization> {
    val userAuthorization = userInfoService.currentUser().resolveAuthorization()
    val refreshToken = userAuthorization?.refreshToken

    if (refreshToken == null) {
      Logger2.forest.debug("Auth: Calling refresh token failed due to no refresh token found.")
      val error = LocalizedError.wrapFailureAlt(errorBuilderHelper, null)
      return Result2.Failure(error)
    }

    // The comparison is strict, so a refresh token whose date equals the current time counts as
    // expired and takes the code 44 branch.
    if (refreshToken.date.after(Date())) {
      val refreshFeedback = refreshTokenService.refresh(refreshToken)
      if (refreshFeedback is Result2.Success) {
        Logger2.forest.debug("Auth: Calling refresh token success.")
        return Result2.Success(refreshFeedback.value)
      } else {
        Logger2.forest.debug(MessageBuilder.build("Auth: Calling refresh token failed. ", refreshFeedback.getFailureOrNull()?.getDisplayMessage()))
        return refreshFeedback
      }

    } else {
      Logger2.forest.debug("Auth: Calling refresh token failed due to invalid refresh token.")
      val error = LocalizedError(errorBuilderHelper, 44, hashMapOf("lmd_error_underlying_error_key" to null))
      return Result2.Failure(error)
    }
  }

  /**
   * If the user matches none of the three states, nothing is saved and the case is only reported.
   */
  fun storeAuthorization(authorization: Authorization) {
    val currentUser = userInfoService.currentUser()
    when {
      currentUser.hasPremiumService() -> {
        // Store Authorization as the user's main authorization
        userInfoService.saveAuthorization(authorization)
      }
      currentUser.hasSubscriptionReceipt -> {
        // Store Authorization as the user's receipt authorization
        userInfoService.saveReceiptAuthorization(authorization)
      }
      currentUser.isRegistered() -> {
        // Store Authorization as the user's main authorization
        userInfoService.saveAuthorization(authorization)
      }
      else -> ErrorReporter.report("Should not occurred, new authorization with not known origin.")
    }
  }
}
