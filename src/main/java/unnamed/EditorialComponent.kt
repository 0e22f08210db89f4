package unnamed

import dagger.Component

import fr.torralio.embeddedcontent.EmbeddedContentManager
import fr.torralio.foundation.visibility.AppVisibilityHelper

import javax.inject.Named

/**
 * Dagger generates the implementation; each method is a provision, so every return type needs a
 * binding Dagger can resolve.
 */
@Component
internal interface EditorialComponent {
    fun networkClient(): NetworkClient

    fun jsonConverter(): JsonConverter

    fun config(): AppConfig

    fun authInterceptor(): AuthInterceptor

    fun deepLinks(): DeepLinks

    fun notifications(): EditorialNotification

    fun readingState(): EditorialReadingState

    fun featureFlags(): EditorialFeatureFlags

    fun router(): EditorialRouter

    fun logger(): EditorialLogger

    fun dispatchers(): EditorialDispatchers

    fun settings(): EditorialSettings

    fun privacyConsent(): EditorialPrivacyConsent

    fun pushService(): EditorialPushService

    fun trackingHelper(): EditorialTrackingHelper

    fun appVisibilityHelper(): AppVisibilityHelper

    fun preferences(): EditorialPreferences

    fun resourceProvider(): EditorialResourceProvider

    fun navigation(): EditorialNavigation

    fun imageLoader(): EditorialImageLoader

    fun workManager(): EditorialWorkManager

    fun storage(): EditorialStorage

    fun cacheManager(): EditorialCacheManager

    fun networkMonitor(): EditorialNetworkMonitor

    fun analytics(): Analytics

    fun subscriptionService(): EditorialSubscription

    fun localization(): EditorialLocalization

    fun newslettersService(): NewslettersService

    fun userRepository(): EditorialUserRepository

    fun embeddedContentManager(): EmbeddedContentManager

    fun visibilityTracker(): EditorialVisibilityTracker

    fun sessionStore(): EditorialSessionStore

    fun apiClient(): EditorialApiClient

    fun errorBuilder(): ErrorMessageBuilder

    @Named
    fun namedScope(): NamedCoroutineScope
}
