package com.evdarix.courrierinternationallemag.features.settings.di

import android.content.Context
import android.net.TrafficStats
import dagger.Module
import dagger.Provides
import fr.torralio.user.authentication.internal.UserAPINetworkService
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import unnamed.AppHeadersInterceptor
import unnamed.Cc0
import unnamed.CookiesListener
import unnamed.Ep0
import unnamed.Gf
import unnamed.Gq0
import unnamed.Hm0
import unnamed.X80
import unnamed.Y80
import unnamed.iK0
import unnamed.lz
import unnamed.nU
import unnamed.pp0

/**
 * Module providing all services for settings networks.
 */
@Module
class ServiceNetworkModule {

    @Provides
    fun provideUserApiNetworkService(
        @Named okHttpClient: Cc0,
        moshi: X80
    ): UserAPINetworkService {
        // The base URL is set here; relative endpoint paths of UserAPINetworkService resolve
        // against it.
        val retrofitBuilder = Ep0.b()
        // Set custom ok http client
        retrofitBuilder.a = okHttpClient
        retrofitBuilder.a("http://apps.publisher.example")
        // Set custom moshi converter
        retrofitBuilder.c.add(Y80(moshi))
        return retrofitBuilder.b().b(UserAPINetworkService::class.java)
    }

    /**
     * init with nulls uses the platform's default key managers, trust managers and random source.
     */
    @Provides
    fun provideSslSocketFactory(): SSLSocketFactory {
        return SSLContext.getInstance("TLS")
            .apply { init(null, null, null) }
            .socketFactory
    }

    @Provides
    @Named
    fun provideOkHttpClient(
        context: Context,
        cookieJarService: CookiesListener,
        socketFactory: SSLSocketFactory,
        appHeadersInterceptor: AppHeadersInterceptor
    ): Cc0 {
        // Each call builds a new client with its own 40 MB disk cache in the app cache directory.
        val clientBuilder = Cc0.a()
        clientBuilder.k = Gf(context.cacheDir, CACHE_SIZE)
        clientBuilder.j = cookieJarService
        // The custom socket factory is applied only when Gq0.a() returns a non-null value;
        // otherwise the client keeps its default.
        Gq0.a()?.let {
            clientBuilder.c(socketFactory, it)
        }
        clientBuilder.b(TrafficStatsInterceptor())
        clientBuilder.a(appHeadersInterceptor)
        // Two 15-second timeouts are set on the builder.
        clientBuilder.w = iK0.b("timeout", TimeUnit.SECONDS, 15L)
        clientBuilder.x = iK0.b("timeout", TimeUnit.SECONDS, 15L)
        val dispatcher = lz()
        // The limit is written under the dispatcher's lock, and c() is called afterwards so the
        // new limit takes effect.
        synchronized(dispatcher) {
            dispatcher.a = 3
        }
        dispatcher.c()
        clientBuilder.a = dispatcher
        return Cc0(clientBuilder)
    }

    /**
     * Interceptor to handle the TrafficStats counting of data transfer.
     */
    class TrafficStatsInterceptor : nU {

        /**
         * Rebuilds the request with the same URL, method and body, then tags the current thread
         * before proceeding so the traffic of this call is counted under TRAFFIC_STATS_TAG.
         */
        override fun intercept(chain: nU.a): pp0 = (chain as Hm0).let {
            val originalRequest = it.e
            val urlBuilder = originalRequest.a.f()
            val requestBuilder = originalRequest.c()
            requestBuilder.a = urlBuilder.b()
            requestBuilder.f(originalRequest.b, originalRequest.d)
            val builtRequest = requestBuilder.b()
            TrafficStats.setThreadStatsTag(
                TRAFFIC_STATS_TAG
            )
            it.a(builtRequest)
        }
    }

    companion object {
        // Size of the HTTP disk cache (40 MB)
        private const val CACHE_SIZE = 41943040L

        // Tag applied to the network traffic statistics of the calling thread
        private const val TRAFFIC_STATS_TAG = 25000
    }
}
