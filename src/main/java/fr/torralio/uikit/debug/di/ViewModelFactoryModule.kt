/*
 * Dagger module that binds ViewModelProvider.Factory to the injected ViewModelFactory, so anything
 * asking for the factory interface gets that implementation.
 */
package fr.torralio.uikit.debug.di

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import unnamed.ViewModelFactory

@Module
class ViewModelFactoryModule {

    @Provides
    fun provideFactory(factory: ViewModelFactory): ViewModelProvider.Factory = factory
}
