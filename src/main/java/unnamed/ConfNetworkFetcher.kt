/*
 * Fetches remote configuration text over HTTP, bypassing any cache, and wraps the outcome in
 * Result2. Success carries the body read as UTF-8, and each failure carries its reason.
 */
package unnamed

import okhttp3.CacheControl

class ConfNetworkFetcher(
    val confNetworkConfiguration: NetworkConfiguration,
    val confNetworkBuilderService: NetworkBuilderService,
) {

    fun fetch(confOptions: ConfigurationOptions): Result2<AppException, String> {
        // When offline, this fails at once without building or sending a request.
        if (!confNetworkConfiguration.isConnected) {
            return Result2.Failure(AppException.UnknownException())
        }

        return try {
            // FORCE_NETWORK makes OkHttp ignore any cached response and always go to the server.
            val request = confNetworkBuilderService.buildGetRequest(confOptions.remotePath, CacheControl.FORCE_NETWORK)
            val response = confNetworkBuilderService.buildClient().newCall(request).execute()
            val response2 = response
            if (response2.isSuccessful) {
                // A successful response that has no body maps to ServerException(-2).
                response2.body?.let { body ->
                    Result2.Success(
                        body.source().inputStream().bufferedReader(Charsets.UTF_8).use { it.readText() }
                    )
                } ?: Result2.Failure(
                    ServerException(
                        -2
                    )
                )
            } else {
                // A response outside the 2xx range fails with its HTTP status code.
                Result2.Failure(
                    ServerException(
                        response2.code
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception while building, executing or reading the call, such as an IOException,
            // becomes a WrappedException.
            Result2.Failure(AppException.WrappedException(cause = e))
        }
    }
}
