/*
 * Adds app, system and user headers to every outgoing OkHttp request, then passes the request on.
 * The request is copied through a builder and filled with fixed values, values from
 * appHeadersConfiguration and tags from userInterceptorService. Because the builder is filled
 * inside intercept, each call reads these sources afresh.
 */
package unnamed

import android.os.Build
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercept and add application headers to http call
 *
 */
class AppHeadersInterceptor(
    @JvmField val appHeadersConfiguration: AppHeadersConfiguration,
    @JvmField val userInterceptorService: ConfigSource
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        with(chain.request().newBuilder()) {

            addHeader(withPrefix("sys-name"), "Android")
            addHeader(withPrefix("sys-version"), appHeadersConfiguration.systemVersionName())
            // Packs the version as major*1000000 + minor*1000 + patch. For example, 2.5.13 gives
            // 2005013. A minor or patch of 1000 or more would overlap the next field.
            addHeader(withPrefix("sys-ver-num"), appHeadersConfiguration.systemVersion.let { it.minor * 1000 + it.major * 1000000 + it.patch }.toString())
            addHeader(withPrefix("sys-api-lvl"), Build.VERSION.SDK_INT.toString())
            addHeader(withPrefix("device-type"), appHeadersConfiguration.deviceInfo.deviceType)
            addHeader(withPrefix("app-id"), "com.example.magazine")
            addHeader(withPrefix("app-version"), "3.5.4")
            addHeader(withPrefix("app-ver-num"), appHeadersConfiguration.appVersion.let { it.minor * 1000 + it.major * 1000000 + it.patch }.toString())

            appHeadersConfiguration.abTestingViewModel.abTestingId.toString()?.let {
                addHeader(withPrefix("ab-test-id"), it)
            }

            // header() replaces any existing user-agent value, whereas addHeader appends a further
            // value.
            header("user-agent", userInterceptorService.getId())
            userInterceptorService.getTags().forEach {
                // Adds one header per tag, named after the tag, each with the value "?1". If a tag
                // repeats, header() keeps a single value for it.
                header(withPrefix("user-feature-$it"), "?1")
            }
            return chain.proceed(build())

        }

    }

    /**
     * Every app header gets the "lmd-" prefix; only user-agent is set without it.
     */
    fun withPrefix(key: String) = "lmd-$key"

}
