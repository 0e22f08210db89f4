/*
 * Guards authenticated HTTP traffic: authenticate adds a bearer header from TokenService to
 * requests whose URL matches the configured pattern, and renewToken asks the service for a new
 * token while limiting how often that may happen. Both methods hold the same lock, so a renewal
 * and header lookups never overlap. They also share fallbackMode: any failed or throttled renewal
 * switches it on, which stops headers from being attached until a later renewal succeeds.
 */
package fr.torralio.foundation.network

import android.net.Uri
import kotlin.coroutines.EmptyCoroutineContext
import unnamed.AuthorizationManager2
import kotlinx.coroutines.runBlocking
import unnamed.Consentable as ErrorBuilderHelper
import okhttp3.Request as HttpRequest
import unnamed.Logger2
import unnamed.TrackedError as MoshiBadRequestError
import unnamed.NetworkConfiguration2
import unnamed.Result2
import unnamed.UriRegexMatcher
import unnamed.getFailureOrNull

internal class TokenRenewer(
    private val configuration: NetworkConfiguration2,
    private val tokenService: TokenService,
    private val errorBuilderHelper: ErrorBuilderHelper
) : AuthorizationManager2 {

    /**
     * Timestamps of recent renewal calls, pruned to the last 30 seconds on each call.
     */
    private val renewAttempts = arrayListOf<Long>()
    private var fallbackMode = false
    private val lock = Any()

    override fun renewToken(): Result2<*, *> = synchronized(lock) {
        Logger2.d("Auth: Asking to renew token [fallbackMode: $fallbackMode].")

        // Recorded before the throttle check, so refused calls also count and a caller retrying in
        // a loop stays throttled.
        renewAttempts.add(System.currentTimeMillis())

        if (isRenewalThrottled()) {
            fallbackMode = true
            Logger2.d("Auth: Asking to renew token abort due to excessive refresh attempts [fallbackMode: $fallbackMode].")
            return Result2.Failure(MoshiBadRequestError.createTooManyRequestsError(errorBuilderHelper))
        }

        val renewResult = runBlocking(EmptyCoroutineContext) { tokenService.renewToken() }
        if (renewResult is Result2.Success) {
            fallbackMode = false
            Logger2.d("Auth: Asking to renew token success [fallbackMode: $fallbackMode].")
            return Result2.Success(Unit)
        }

        fallbackMode = true
        Logger2.d("Auth: Asking to renew token failed [fallbackMode: $fallbackMode].")
        return Result2.Failure(renewResult.getFailureOrNull() ?: MoshiBadRequestError.createError(errorBuilderHelper))
    }

    override fun authenticate(request: HttpRequest): HttpRequest = synchronized(lock) {
        Logger2.d("Auth: Asking to authenticate ${request.url}) [fallbackMode: $fallbackMode].")

        if (!fallbackMode && UriRegexMatcher.matchesUri(Uri.parse(request.url.toString()), configuration.urlRegex)) {
            return attachAuthorization(request)
        }

        return request
    }

    private fun attachAuthorization(request: HttpRequest): HttpRequest {
        // Blocks the calling thread while holding the lock; if no token can be had, the request
        // goes out unchanged.
        val getTokenResult = runBlocking(EmptyCoroutineContext) { tokenService.getAccessToken() }

        return if (getTokenResult is Result2.Success) {
            val builder = request.newBuilder()
            builder.addHeader("Authorization", "Bearer ${getTokenResult.value.token}")
            builder.build()
        } else {
            request
        }
    }

    private fun isRenewalThrottled(renewWindowMs: Long = RENEW_WINDOW_MS, maxAttempts: Int = 3): Boolean {
        // Keep only the renewal attempts in the last `renewWindowMs` milliseconds
        val now = System.currentTimeMillis()
        val windowFloor = now - renewWindowMs

        renewAttempts
            .filter { it > windowFloor }
            .let {
                renewAttempts.clear()
                renewAttempts.addAll(it)
            }

        // Four calls within 30 seconds, say at 0, 5, 10 and 15 s, leave four entries, which
        // exceeds the default limit of three.
        return renewAttempts.size > maxAttempts
    }

    companion object {
        private const val RENEW_WINDOW_MS = 30_000L
    }
}
