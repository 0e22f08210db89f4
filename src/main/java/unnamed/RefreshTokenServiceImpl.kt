/*
 * Runs the whole refresh on the IO dispatcher. It turns the token into a JSON body, posts it
 * through the network builder's request and client, and parses the answer with the same Moshi
 * instance. Every outcome comes back as a Result2 rather than a thrown exception. A missing
 * refresh URL, a failed status or an empty answer give a Failure from ErrorEvent. An exception
 * raised on the way gives a Failure from AppError that keeps its cause.
 */
package unnamed

import com.squareup.moshi.Moshi
import fr.torralio.foundation.network.JWToken
import fr.torralio.user.authentication.models.Authorization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts the refresh token to the configured refresh URL and reads the new [Authorization] the back
 * end answers with.
 */
class RefreshTokenServiceImpl(
    private val moduleConfiguration: ModuleConfiguration,
    private val moshi: Moshi,
    private val networkBuilderService: NetworkBuilderService,
    private val errorBuilder: ErrorBuilder
) : RefreshTokenService {

    override suspend fun refresh(refreshToken: JWToken.RefreshToken): Result2<BaseError, Authorization> = withContext(Dispatchers.IO) {
        // Without a configured refresh URL no request is made at all.
        val url = moduleConfiguration.refreshTokenUrl
            ?: return@withContext Result2.Failure(ErrorEvent.create(errorBuilder, null))
        try {
            // The body is the object {"refresh_token": <token>}, sent with the application/json
            // media type.
            val body = moshi.adapter(Map::class.java).toJson(mapOf("refresh_token" to refreshToken.token))
                .toRequestBody("application/json".toMediaType())
            // FORCE_NETWORK keeps OkHttp from answering a token renewal out of its cache.
            val request = networkBuilderService.buildPostRequest(url.toString(), body, CacheControl.FORCE_NETWORK)
            // use closes the response and its body on every path out of this block, including a
            // parse exception.
            networkBuilderService.buildClient().newCall(request).execute().use { response ->
                val authorization = if (response.isSuccessful) {
                    response.body?.string()?.let { moshi.adapter(Authorization::class.java).fromJson(it) }
                } else {
                    null
                }
                // A non-2xx status, a missing body or a body that parses to null all end in the
                // same generic failure.
                if (authorization != null) Result2.Success(authorization)
                else Result2.Failure(ErrorEvent.create(errorBuilder, null))
            }
        } catch (exception: Exception) {
            // Network errors and JSON that Moshi cannot read land here, wrapped together with
            // their cause.
            Result2.Failure(AppError.from(errorBuilder, exception))
        }
    }
}
