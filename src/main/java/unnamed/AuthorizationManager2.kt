/*
 * OkHttp requests are immutable, so authenticate returns the request to send instead of changing
 * its argument.
 */
package unnamed

import okhttp3.Request

/**
 * Gives requests their authorization and renews the token when the server refuses it.
 */
interface AuthorizationManager2 {
    fun renewToken(): Result2<*, *>

    fun authenticate(request: Request): Request
}
