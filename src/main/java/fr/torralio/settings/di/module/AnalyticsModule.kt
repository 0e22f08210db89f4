package fr.torralio.settings.di.module

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import unnamed.Analytics

/**
 * Analytics module.
 *
 * This module provides Analytics manager, used by the features.
 */
@Module
@StabilityInferred(parameters = 0)
class AnalyticsModule(private val analytics: Analytics) {

    /**
     * Returns the instance passed to the constructor, so every feature shares the one Analytics
     * object the host supplies.
     */
    @Provides
    fun getAnalytics(): Analytics {
        return analytics
    }

}
