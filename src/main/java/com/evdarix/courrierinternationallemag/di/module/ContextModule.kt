/*
 * Exposes the CriApplication given at construction as the graph's Context, which the other modules
 * inject, and the package name as a @Named String.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import com.evdarix.courrierinternationallemag.application.CriApplication
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ContextModule(private val application: CriApplication) {
    @Provides
    @Named
    fun provideAppPackageName(): String = "com.evdarix.courrierinternationallemag"

    @Provides
    fun provideContext(): Context = application
}
