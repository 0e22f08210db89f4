/*
 * Supplies an OkHttp disk Cache in Context.cacheDir, with the directory passed through the same
 * @Named qualifier on both providers.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import okhttp3.Cache

@Module
class CacheModule {
    @Named
    @Provides
    fun provideCacheConfiguration(@Named cacheDir: File): Cache =
        Cache(cacheDir, DISK_CACHE_SIZE)

    @Named
    @Provides
    fun provideCacheDir(context: Context): File = context.cacheDir

    companion object {
        /**
         * 20 × 1024 × 1024 = 20,971,520 bytes, the maximum size OkHttp's Cache may use.
         */
        const val DISK_CACHE_SIZE = 20L * 1024 * 1024
    }
}
