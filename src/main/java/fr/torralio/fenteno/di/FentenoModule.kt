/*
 * Supplies a Dagger graph with objects built elsewhere and handed in through the constructor. Each
 * provider method returns the field it was given, so every request for that type gets the same
 * instance for as long as this module object lives, and nothing is created or configured here.
 */
package fr.torralio.fenteno.di

import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.Consentable
import unnamed.PaywallController
import unnamed.FentenoActionHandler
import unnamed.FentenoConfiguration2
import unnamed.SubscriptionService

@Module
class FentenoModule(
    private val analyticsTracker: Analytics,
    private val fentenoService: PaywallController,
    private val subscriptionService: SubscriptionService,
    private val appLaunchInfoHelper: AppLaunchInfoHelper,
    private val appVisibilityHelper: AppVisibilityHelper,
    private val fentenoConfiguration: FentenoConfiguration2,
    private val fentenoSchemeService: FentenoActionHandler,
    private val errorBuilderHelper: Consentable
) {

    /**
     * The return type is the key Dagger binds, so the field named analyticsTracker is requested as
     * Analytics.
     */
    @Provides
    fun provideAnalyticsTracker(): Analytics {
        return analyticsTracker
    }

    @Provides
    fun provideFentenoService(): PaywallController {
        return fentenoService
    }

    @Provides
    fun provideSubscriptionService(): SubscriptionService {
        return subscriptionService
    }

    /**
     * This type matches the errorBuilder parameter of the view-model provider in
     * FentenoFragmentModule.
     */
    @Provides
    fun provideErrorBuilderHelper(): Consentable {
        return errorBuilderHelper
    }

    @Provides
    fun provideAppLaunchInfoHelper(): AppLaunchInfoHelper {
        return appLaunchInfoHelper
    }

    @Provides
    fun provideAppVisibilityHelper(): AppVisibilityHelper {
        return appVisibilityHelper
    }

    @Provides
    fun provideFentenoConfiguration(): FentenoConfiguration2 {
        return fentenoConfiguration
    }

    @Provides
    fun provideFentenoSchemeService(): FentenoActionHandler {
        return fentenoSchemeService
    }
}
