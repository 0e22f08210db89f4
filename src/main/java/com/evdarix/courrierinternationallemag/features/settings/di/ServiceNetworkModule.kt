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
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AppHeadersInterceptor
import unnamed.CookiesListener
import com.squareup.moshi.Moshi

/**
 * Module providing all services for settings networks.
 */
@Module
class ServiceNetworkModule {

    @Provides
    fun provideUserApiNetworkService(
        @Named okHttpClient: OkHttpClient,
        moshi: Moshi
    ): UserAPINetworkService {
        // The base URL is set here; relative endpoint paths of UserAPINetworkService resolve
        // against it.
        val retrofitBuilder = Retrofit.Builder()
        // Set custom ok http client
        retrofitBuilder.client(okHttpClient)
        retrofitBuilder.baseUrl("http://apps.publisher.example")
        // Set custom moshi converter
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
        return retrofitBuilder.build().create(UserAPINetworkService::class.java)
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
    ): OkHttpClient {
        // Each call builds a new client with its own 40 MB disk cache in the app cache directory.
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.cache(Cache(context.cacheDir, CACHE_SIZE))
        clientBuilder.cookieJar(cookieJarService)
        // The custom socket factory is applied only when the platform's default X509 trust manager
        // is found; otherwise the client keeps its default.
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()?.let {
            clientBuilder.sslSocketFactory(socketFactory, it)
        }
        clientBuilder.addNetworkInterceptor(TrafficStatsInterceptor())
        clientBuilder.addInterceptor(appHeadersInterceptor)
        // Two 15-second timeouts are set on the builder.
        clientBuilder.connectTimeout(15L, TimeUnit.SECONDS)
        clientBuilder.readTimeout(15L, TimeUnit.SECONDS)
        val dispatcher = Dispatcher()
        // The setter writes the limit under the dispatcher's lock and then promotes waiting calls,
        // so the new limit takes effect.
        dispatcher.maxRequests = 3
        clientBuilder.dispatcher(dispatcher)
        return clientBuilder.build()
    }

    /**
     * Interceptor to handle the TrafficStats counting of data transfer.
     */
    class TrafficStatsInterceptor : Interceptor {

        /**
         * Rebuilds the request with the same URL, method and body, then tags the current thread
         * before proceeding so the traffic of this call is counted under TRAFFIC_STATS_TAG.
         */
        override fun intercept(chain: Interceptor.Chain): Response = chain.let {
            val originalRequest = it.request()
            val urlBuilder = originalRequest.url.newBuilder()
            val requestBuilder = originalRequest.newBuilder()
            requestBuilder.url(urlBuilder.build())
            requestBuilder.method(originalRequest.method, originalRequest.body)
            val builtRequest = requestBuilder.build()
            TrafficStats.setThreadStatsTag(
                TRAFFIC_STATS_TAG
            )
            it.proceed(builtRequest)
        }
    }

    companion object {
        // Size of the HTTP disk cache (40 MB)
        private const val CACHE_SIZE = 41943040L

        // Tag applied to the network traffic statistics of the calling thread
        private const val TRAFFIC_STATS_TAG = 25000
    }
}
