/*
 * Provides ErrorBuilder as an ErrorBuilderImpl built from the Context, the Configuration
 * ConfManager and Analytics; FakeModule and NetworkModule take this binding.
 */
package com.evdarix.courrierinternationallemag.di.module

import android.content.Context
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import unnamed.Analytics
import unnamed.ErrorBuilder

@Module
class ErrorModule {

    @Provides
    fun provideErrorBuilder(
        context: Context,
        confManager: ConfManager<Configuration>,
        analytics: Analytics
    ): ErrorBuilder {
        return ErrorBuilderImpl(context, confManager, analytics)
    }
}
