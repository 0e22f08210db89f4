/*
 * Holds a service and credentials, and sends them as a login request on fetch.
 */
package unnamed

class FetchSuspendLambda(
    val service: FetchSource,
    val key: String,
    val value: String
) {
    suspend fun fetch() = service.login(AuthRequest.LoginRequest(key, value))
}
