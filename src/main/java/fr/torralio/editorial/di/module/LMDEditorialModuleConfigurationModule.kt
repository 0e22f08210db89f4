/*
 * Feeds the editorial feature's configuration and service objects into a Dagger graph. The caller
 * constructs the module with eighteen ready-made instances, and each @Provides method returns one
 * of them unchanged, so injection never builds these objects and every consumer of a type shares
 * the instance given here. Bindings are keyed by return type, plus a qualifier on the network
 * builder, so parameter and method names do not affect what gets injected. Adding a second
 * provider of any of these types to the same component makes Dagger fail at compile time with a
 * duplicate binding.
 */
package fr.torralio.editorial.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Named
import unnamed.ArticleFactoryContract
import unnamed.AudioplayerConfiguration
import unnamed.AuthenticationIncitementConfiguration
import unnamed.BottomBarConfiguration
import unnamed.EditorialAds
import unnamed.EditorialAppVarsConfiguration
import unnamed.KeyValueStore
import unnamed.LmdEditorialModuleConfiguration
import unnamed.LmdEditorialSchemeService
import unnamed.NetworkBuilderService
import unnamed.NotificationChannelApi
import unnamed.PagerConfiguration
import unnamed.PagerElementRepository
import unnamed.SourceFactory
import unnamed.SubscriptionIncitementConfiguration
import unnamed.UserInfoHolder
import unnamed.UserSettingsService
import unnamed.WebviewService

/**
 * No constructor parameter has a default, so all eighteen objects must exist before the component
 * is built.
 */
@Module
class LMDEditorialModuleConfigurationModule(
    private val lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration,
    private val lmdEditorialAppVarsConfiguration: EditorialAppVarsConfiguration,
    private val lmdEditorialNotificationConfiguration: NotificationChannelApi,
    private val lmdEditorialAudioplayerConfiguration: AudioplayerConfiguration,
    private val lmdEditorialPagerConfiguration: PagerConfiguration,
    private val lmdEditorialRouteConfiguration: ArticleFactoryContract,
    private val lmdEditorialCmpConfiguration: UserInfoHolder,
    private val lmdEditorialSchemeService: LmdEditorialSchemeService,
    private val bottomBarConfiguration: BottomBarConfiguration,
    private val lmdEditorialAds: EditorialAds,
    private val lmdEditorialAuthenticationIncitementConfiguration: AuthenticationIncitementConfiguration,
    private val lmdEditorialSubscriptionIncitementConfiguration: SubscriptionIncitementConfiguration,
    private val lmdEditorialRedirectIncitementConfiguration: SourceFactory,
    private val userSettingsService: UserSettingsService,
    private val editorialArticleNetworkBuilderService: NetworkBuilderService,
    private val lmdEditorialPagerPreferences: KeyValueStore,
    private val pagerService: PagerElementRepository,
    private val webviewService: WebviewService
) {

    @Provides
    @Named("")
    fun getEditorialArticleNetworkBuilderService(): NetworkBuilderService {
        return editorialArticleNetworkBuilderService
    }

    @Provides
    fun getEditorialAds(): EditorialAds {
        return lmdEditorialAds
    }

    @Provides
    fun getAppVarsConfiguration(): EditorialAppVarsConfiguration {
        return lmdEditorialAppVarsConfiguration
    }

    @Provides
    fun getAudioplayerConfiguration(): AudioplayerConfiguration {
        return lmdEditorialAudioplayerConfiguration
    }

    @Provides
    fun getAuthenticationIncitementConfiguration(): AuthenticationIncitementConfiguration {
        return lmdEditorialAuthenticationIncitementConfiguration
    }

    @Provides
    fun getBottomBarConfiguration(): BottomBarConfiguration {
        return bottomBarConfiguration
    }

    @Provides
    fun getCmpConfiguration(): UserInfoHolder {
        return lmdEditorialCmpConfiguration
    }

    @Provides
    fun getModuleConfiguration(): LmdEditorialModuleConfiguration {
        return lmdEditorialModuleConfiguration
    }

    @Provides
    fun getNotificationConfiguration(): NotificationChannelApi {
        return lmdEditorialNotificationConfiguration
    }

    @Provides
    fun getPagerConfiguration(): PagerConfiguration {
        return lmdEditorialPagerConfiguration
    }

    /**
     * Every unqualified KeyValueStore request in this component receives this pager preferences
     * store, so giving another feature a different store would need a qualifier.
     */
    @Provides
    fun getPagerPreferences(): KeyValueStore {
        return lmdEditorialPagerPreferences
    }

    /**
     * Binds SourceFactory; any SourceFactory consumer receives the redirect incitement
     * configuration supplied at construction.
     */
    @Provides
    fun getRedirectIncitementConfiguration(): SourceFactory {
        return lmdEditorialRedirectIncitementConfiguration
    }

    @Provides
    fun getRouteConfiguration(): ArticleFactoryContract {
        return lmdEditorialRouteConfiguration
    }

    @Provides
    fun getSchemeService(): LmdEditorialSchemeService {
        return lmdEditorialSchemeService
    }

    @Provides
    fun getSubscriptionIncitementConfiguration(): SubscriptionIncitementConfiguration {
        return lmdEditorialSubscriptionIncitementConfiguration
    }

    @Provides
    fun getPagerService(): PagerElementRepository {
        return pagerService
    }

    @Provides
    fun getUserSettingsService(): UserSettingsService {
        return userSettingsService
    }

    /**
     * Like the other providers, this one is unscoped but returns a stored reference, so repeated
     * injection yields the same WebviewService object.
     */
    @Provides
    fun getWebviewService(): WebviewService {
        return webviewService
    }
}
