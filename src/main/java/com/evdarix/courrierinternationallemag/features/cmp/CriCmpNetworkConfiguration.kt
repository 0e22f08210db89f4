/*
 * Supplies the network settings for one client: no HTTP cache, the injected cookie listener as
 * cookie jar only while the user info reports a login (checked on each read), new empty header and
 * query maps on each read, and the injected app-headers interceptor.
 */
package com.evdarix.courrierinternationallemag.features.cmp

import android.content.Context
import javax.inject.Inject
import unnamed.AppHeadersInterceptor
import okhttp3.Cache
import okhttp3.CookieJar
import unnamed.CookiesListener
import okhttp3.Interceptor
import unnamed.NetworkConfiguration
import unnamed.NetworkUtils
import unnamed.UserInfoService

class CriCmpNetworkConfiguration @Inject constructor(
    context: Context,
    appHeadersInterceptor: AppHeadersInterceptor,
    private val userInfoService: UserInfoService,
    private val cookieJarService: CookiesListener
) : NetworkConfiguration {
    override val cache: Cache?
        get() = null

    override val cookieJar: CookieJar?
        get() = if (!userInfoService.getUserInfo().isLoggedIn()) {
            null
        } else {
            cookieJarService
        }

    override val headersParameters: HashMap<String, String>
        get() = HashMap()

    override val queryParameters: HashMap<String, String>
        get() = HashMap()

    override val interceptor: Interceptor = appHeadersInterceptor

    /**
     * Read once when the object is built, so later connectivity changes do not update it.
     */
    override val isConnected: Boolean = NetworkUtils.isConnected(context)
}
