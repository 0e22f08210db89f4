/*
 * Declares the Retrofit HTTP calls for user account, password, receipt, favorites, newsletter,
 * rating and token endpoints. Every call takes its full address through @Url, so the caller
 * supplies each endpoint at run time instead of a fixed path. Most methods are suspend functions
 * returning Response, so non-2xx statuses and error bodies reach the caller as a Response rather
 * than as an exception. The two rate comment methods instead return Call objects, which send
 * nothing until the caller executes or enqueues them.
 */
package fr.torralio.user.authentication.internal

import fr.torralio.user.authentication.models.OfferedArticleGenerationResponse
import fr.torralio.user.authentication.models.RateCommentSendRequest
import fr.torralio.user.authentication.models.RateCommentStatusResponse
import fr.torralio.user.subscription.model.ResponseReceiptInfo
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.Response as ApiResponse
import unnamed.ApiUserInfo
import okhttp3.ResponseBody

/**
 * Stops Kotlin from emitting wildcard types such as Map<String, ? extends Object> in the Java
 * signatures, which Retrofit rejects when it inspects parameter types.
 */
@JvmSuppressWildcards
interface UserAPINetworkService {

    @POST
    @Headers("Content-Type: application/json")
    suspend fun login(
        @Url url: String?,
        @Body parameters: Map<String, Any?>
    ): ApiResponse<ApiUserInfo>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun signupOptins(
        @Url url: String?,
        @Body parameters: Map<String, Any?>
    ): ApiResponse<ResponseBody>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun signup(
        @Url url: String?,
        @Body parameters: Map<String, Any?>
    ): ApiResponse<ResponseBody>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun requestPasswordReset(
        @Url url: String?,
        @Body parameters: Map<String, String>
    ): ApiResponse<ResponseBody>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun resetPassword(
        @Url url: String?,
        @Body parameters: Map<String, String>
    ): ApiResponse<ResponseBody>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun changePassword(
        @Url url: String?,
        @Body parameters: Map<String, String>
    ): ApiResponse<ResponseBody>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun associateReceipt(
        @Url url: String?,
        @Body parameters: Map<String, String>
    ): ApiResponse<ResponseBody>

    @GET
    suspend fun fetchUserInfo(
        @Url url: String?
    ): ApiResponse<ApiUserInfo>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun syncFavorites(
        @Url url: String?
    ): ApiResponse<ResponseBody>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun addFavorite(
        @Url url: String?,
        @Body parameters: Map<String, Any?>
    ): ApiResponse<ResponseBody>

    @HTTP(method = "DELETE", hasBody = true)
    @Headers("Content-Type: application/json")
    suspend fun removeFavorite(
        @Url url: String?,
        @Body parameters: Map<String, Any?>
    ): ApiResponse<ResponseBody>

    @GET
    @Headers("Content-Type: application/json")
    suspend fun syncNewsletters(
        @Url url: String?,
    ): ApiResponse<ResponseBody>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun subscribeNewsletter(
        @Url url: String?,
        @Body parameters: Map<String, Any?>
    ): ApiResponse<ResponseBody>

    @HTTP(method = "DELETE", hasBody = true)
    @Headers("Content-Type: application/json")
    suspend fun unsubscribeNewsletter(
        @Url url: String?,
        @Body parameters: Map<String, Any?>
    ): ApiResponse<ResponseBody>

    @POST
    @Headers("Content-Type: application/json")
    suspend fun receiptInfo(
        @Url url: String?,
        @Body parameters: Map<String, String?>
    ): ApiResponse<ResponseReceiptInfo>

    /**
     * Returns a Call instead of suspending, and takes a non-null url, unlike most methods here.
     */
    @GET
    fun getRateCommentStatus(
        @Url url: String
    ): Call<RateCommentStatusResponse>

    /**
     * Call<Void> means only the status matters; no response body is converted.
     */
    @POST
    fun sendRateComment(
        @Url url: String,
        @Body sendRequest: RateCommentSendRequest
    ): Call<Void>

    /**
     * The token in the returned SignInTokenResponse stays null when the reply lacks refresh_token.
     */
    @POST
    @Headers("Content-Type: application/json")
    suspend fun fetchGoogleRefreshToken(
        @Url url: String?,
        @Body parameters: Map<String, String>
    ): ApiResponse<SignInTokenResponse>

    /**
     * Keys in this body map may be null, unlike every other body here.
     */
    @POST
    @Headers("Content-Type: application/json")
    suspend fun generateOfferedArticleUrl(
        @Url url: String,
        @Body parameters: Map<String?, Any?>
    ): ApiResponse<OfferedArticleGenerationResponse>
}
