/*
 * Exposes three analytics objects passed in at construction to a Dagger graph; the component
 * builder must receive this module instance, since Dagger cannot create a module that takes
 * constructor arguments.
 */
package fr.torralio.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.Analytics
import unnamed.AnalyticsService
import unnamed.EditorialAnalyticsDataService

@Module
class LMDAnalyticsModule(
    private val analytics: Analytics,
    private val analyticsEmbeddedContentDataSource: AnalyticsService,
    private val editorialAnalyticsDataService: EditorialAnalyticsDataService
) {
    /**
     * The binding is matched by the AnalyticsService return type, so the method and field names
     * play no part in injection.
     */
    @Provides
    fun getAnalyticsEmbeddedContentDataSource(): AnalyticsService {
        return analyticsEmbeddedContentDataSource
    }

    @Provides
    fun getAnalytics(): Analytics {
        return analytics
    }

    @Provides
    fun getEditorialAnalyticsDataService(): EditorialAnalyticsDataService {
        return editorialAnalyticsDataService
    }
}
