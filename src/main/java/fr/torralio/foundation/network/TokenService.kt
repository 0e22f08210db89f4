/*
 * Suspending source of access tokens and of their renewal.
 */
package fr.torralio.foundation.network

import unnamed.Result2

interface TokenService {
    suspend fun getAccessToken(): Result2<*, JWToken.AccessToken>
    suspend fun renewToken(): Result2<*, *>
}
