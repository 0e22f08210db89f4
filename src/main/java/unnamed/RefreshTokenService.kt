/*
 * A single suspend call whose Result2 carries either the renewed Authorization or a BaseError;
 * RefreshTokenServiceImpl implements it.
 */
package unnamed

import fr.torralio.foundation.network.JWToken
import fr.torralio.user.authentication.models.Authorization

/**
 * Renews the user's authorization (access and refresh token) with a still valid refresh token.
 */
interface RefreshTokenService {
    suspend fun refresh(refreshToken: JWToken.RefreshToken): Result2<BaseError, Authorization>
}
