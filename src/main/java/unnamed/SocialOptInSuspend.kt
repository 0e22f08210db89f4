package unnamed

import fr.torralio.user.authentication.models.SocialOptInUserInfo

/**
 * Authenticates the opt-in user through their social network provider.
 *
 * @return the failure, or a success without value.
 */
class SocialOptInSuspend(
    val socialOptInUserInfo: SocialOptInUserInfo,
    val socialAuthRepository: SocialUserAuthRepository,
    val params: Map<String, Any>
) {
    suspend operator fun invoke(): OperationResult<*> {
        // Only Google is handled, so the when is exhaustive with one branch.
        val result = when (socialOptInUserInfo.provider) {
            SocialOptInUserInfo.Provider.GOOGLE -> socialAuthRepository.internalUserAuthService.authenticate(
                SocialAuthRequests.Google(socialOptInUserInfo),
                params
            )
        }
        // Any success value is discarded and replaced with Unit; failures pass through unchanged.
        return if (result is OperationResult.Failure<*>) result else OperationResult.Success(Unit)
    }
}
