/*
 * Hands Dagger the app's AssetManager from the injected context; the method is unscoped, so it
 * runs for each injection.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import android.content.res.AssetManager
import dagger.Module
import dagger.Provides

/**
 * Bindings for the files bundled in the APK's assets (the embedded configuration and content).
 */
@Module
class AssetModule {
    @Provides
    fun provideAssetManager(context: Context): AssetManager = context.assets
}
