/*
 * Builds an article page's dependencies on each inject. A module configuration, a Moshi-based
 * parser and a network builder service are fetched once and shared by two fetchers, which, with
 * the configuration and the consent object, make an EditorialContentRepository. The module wraps
 * that repository as a content service for the view model. The remaining fragment fields come
 * straight from AppComponent2 getters.
 */
package unnamed

import fr.torralio.editorial.features.article.ArticleAnalyticsParams
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.article.di.EditorialContentFragmentModule

/**
 * Injects an article page, written by hand like AppComponentImpl: the view model comes from the
 * page's module, built over the article repository (network and cache fetchers), everything else
 * from the editorial component the Application holds.
 */
class DaggerEditorialContentFragmentComponent private constructor(
    private val editorialComponent: AppComponent2,
    private val module: EditorialContentFragmentModule,
) {
    fun inject(fragment: EditorialContentFragment) {
        val component = editorialComponent
        // Fetched once, so the repository, both fetchers, the view model and the fragment's
        // moduleConfiguration field all receive this same value.
        val moduleConfiguration = component.getModuleConfiguration()
        // The parser wraps the Moshi instance from coreAppModule and is shared by both fetchers.
        val parser = MoshiHolder(component.coreAppModule.getMoshi())
        val networkBuilderService = component.getNetworkBuilderService()
        // The consent object is passed to both fetchers and to the repository itself, each through
        // its own getter call.
        val repository = EditorialContentRepository(
            moduleConfiguration,
            EditorialContentFetcher(moduleConfiguration, parser, component.getConsentable(), networkBuilderService),
            CachedArticleFetcher(moduleConfiguration, parser, component.getConsentable(), networkBuilderService),
            component.getConsentable(),
        )
        // Arguments are positional and must follow provideEditorialContentViewModel's order. The
        // repository reaches the view model only through module.provideEditorialContentService,
        // and ArticleAnalyticsParams is built per inject from the app vars configuration.
        fragment.viewModel = module.provideEditorialContentViewModel(
            component.getAppDispatchers(), moduleConfiguration, component.getAudioplayerConfiguration(),
            component.getBottomBarCallbacks(), component.getEditorialAds(), module.provideEditorialContentService(repository),
            component.getFavoritesService(), component.getNewslettersService(), ArticleAnalyticsParams(component.getAppVarsConfiguration()),
            component.getConsentable(), component.getUserInfoService(), component.getAnalyticsManager(), component.getSettingsStore(),
            component.editorialConfigModule.getUserSettingsService(), component.getAppLaunchInfoHelper(), component.getVisibilityHelper(),
            component.getEventSubscriber(), component.getItemRegistry(),
        )
        fragment.schemeService = component.getEditorialSchemeService()
        fragment.moduleConfiguration = moduleConfiguration
        fragment.readingHistoryService = component.getArticleContentHandler()
        // Fields are filled from getters of other names as they stand: the notification channel
        // API fills the notification configuration, and the user info holder fills the CMP
        // configuration.
        fragment.lmdEditorialNotificationConfiguration = component.getNotificationChannelApi()
        fragment.webviewActionHistoryHandler = component.getWebviewActionHistoryHandler()
        fragment.lmdEditorialCmpConfiguration = component.getUserInfoHolder()
        fragment.lmdEditorialAudioplayerConfiguration = component.getAudioplayerConfiguration()
        fragment.favoritesService = component.getFavoritesService()
        fragment.bottomBarConfiguration = component.getBottomBarCallbacks()
        fragment.userInfoService = component.getUserInfoService()
    }

    class Builder internal constructor() {
        private var editorialComponent: AppComponent2? = null
        private var module: EditorialContentFragmentModule? = null

        fun lmdEditorialComponent(editorialComponent: AppComponent2) = apply { this.editorialComponent = editorialComponent }
        fun editorialContentFragmentModule(module: EditorialContentFragmentModule) = apply { this.module = module }

        /**
         * Both values are required. The component is checked first, so with both missing the
         * IllegalStateException names AppComponent2.
         */
        fun build() = DaggerEditorialContentFragmentComponent(
            checkNotNull(editorialComponent) { "AppComponent2 must be set" },
            checkNotNull(module) { "EditorialContentFragmentModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
