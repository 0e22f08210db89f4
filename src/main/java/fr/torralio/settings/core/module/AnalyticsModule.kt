/*
 * Hands the Analytics instance given at construction to Dagger, unchanged on every request.
 */
package fr.torralio.settings.core.module

import dagger.Module
import dagger.Provides
import unnamed.Analytics

/**
 * Module for analytics.
 */
@Module
class AnalyticsModule(private val analytics: Analytics) {

    @Provides
    fun getAnalytics(): Analytics {
        return analytics
    }
}
