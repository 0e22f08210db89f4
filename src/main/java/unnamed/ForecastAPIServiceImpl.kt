/*
 * Builds one JSON object from the four event fields with a Moshi map adapter. It posts that object
 * synchronously through a client from NetworkBuilderService, blocking the calling thread until the
 * response arrives.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import javax.inject.Named
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts Forecast events as JSON (name, type, event and user properties) to the tag's endpoint, or
 * to the configured default one; a failed request is only logged.
 */
class ForecastAPIServiceImpl @Inject constructor(
    @Named private val networkBuilderService: NetworkBuilderService,
    private val configuration: ArticleMetadata,
    moshi: Moshi,
) : ForecastAPIService {
    private val adapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    override fun sendEvent(
        eventName: String,
        eventType: String?,
        eventProperties: Map<String, Any?>,
        userProperties: Map<String, Any?>,
        endpoint: String?,
    ) {
        // The event is dropped without a log when neither the endpoint nor the configured url is
        // set.
        val url = endpoint ?: configuration.url ?: return
        val body = adapter.toJson(
            mapOf(
                "event_name" to eventName,
                "event_type" to eventType,
                "event_properties" to eventProperties,
                "user_properties" to userProperties,
            )
        ).toRequestBody("application/json".toMediaType())
        try {
            // FORCE_NETWORK bypasses any cache; the response is closed unread, which releases its
            // connection.
            networkBuilderService.buildClient()
                .newCall(networkBuilderService.buildPostRequest(url, body, CacheControl.FORCE_NETWORK))
                .execute()
                .close()
        } catch (e: Exception) {
            // Any failure of the request is logged and swallowed, so callers never see an
            // exception from the call itself.
            Logger.error(e, "Forecast event $eventName not sent.")
        }
    }
}
