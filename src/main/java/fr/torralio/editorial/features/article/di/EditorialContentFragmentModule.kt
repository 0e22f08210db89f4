/*
 * Supplies the ArticleViewModel for an EditorialContentFragment and binds the EditorialRepository
 * interface to EditorialContentRepository. The module is built with per-article values: content,
 * kind, position, id and the expanded flag. When the fragment's store has no ViewModel yet, the
 * factory passes these values, with the injected services, into the constructor. After every
 * lookup, the fragment and activity weak references are set again, so they always name the
 * instance that asked for injection.
 */
package fr.torralio.editorial.features.article.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.features.article.ArticleAnalyticsParams
import fr.torralio.editorial.features.article.ArticleViewModel
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference
import unnamed.AppLaunchInfoHelper
import unnamed.Analytics
import unnamed.AudioplayerConfiguration
import unnamed.BottomBarConfiguration
import unnamed.EventSubscriber as ConfigHolder
import unnamed.AppDispatchers
import unnamed.ContentKind
import unnamed.EditorialAds
import unnamed.EditorialAnalyticsDataService
import unnamed.EditorialContentRepository
import unnamed.EditorialRepository
import unnamed.ErrorBuilder
import unnamed.FavoritesService
import unnamed.LmdEditorialModuleConfiguration
import unnamed.NewslettersService
import unnamed.UserInfoService
import unnamed.UserSettingsService
import unnamed.WebviewService

/**
 * Holds the fragment and the article values it displays; elementId may be null and is passed to
 * the ViewModel unchanged.
 */
@Module
class EditorialContentFragmentModule(
    private val fragment: EditorialContentFragment,
    private val editorialContent: EditorialContentInterface,
    private val elementContentType: ContentKind,
    private val position: Int,
    private val elementId: String?,
    private val isExpanded: Boolean
) {

    /**
     * The ViewModel is scoped to this fragment, so a recreated fragment gets the same
     * ArticleViewModel and its state survives configuration changes; it is pointed at the
     * recreated fragment and its activity.
     */
    @Provides
    fun provideEditorialContentViewModel(
        dispatcher: AppDispatchers,
        lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration,
        lmdEditorialAudioplayerConfiguration: AudioplayerConfiguration,
        bottomBarConfiguration: BottomBarConfiguration,
        lmdEditorialAds: EditorialAds,
        editorialContentService: EditorialRepository,
        favoritesService: FavoritesService,
        newslettersService: NewslettersService,
        editorialContentApplicationVarsService: ArticleAnalyticsParams,
        errorBuilder: ErrorBuilder,
        userInfoService: UserInfoService,
        analytics: Analytics,
        editorialAnalyticsDataService: EditorialAnalyticsDataService,
        userSettingsService: UserSettingsService,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
        pagerVisibilityManager: ConfigHolder,
        webviewService: WebviewService
    ): ArticleViewModel = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
        // Called only on the first get for this fragment; the module's constructor values at that
        // moment are kept, and later modules with different values do not replace them (but for
        // the fragment, set again after the get).
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked; it is correct because the get below requests only
            // ArticleViewModel, so modelClass is always that class here.
            @Suppress("UNCHECKED_CAST")
            return ArticleViewModel(
                dispatcher,
                lmdEditorialModuleConfiguration,
                lmdEditorialAudioplayerConfiguration,
                bottomBarConfiguration,
                lmdEditorialAds,
                editorialContentService,
                favoritesService,
                newslettersService,
                errorBuilder,
                editorialContentApplicationVarsService,
                userInfoService,
                analytics,
                editorialAnalyticsDataService,
                userSettingsService,
                editorialContent,
                isExpanded,
                appLaunchInfoHelper,
                appVisibilityHelper,
                pagerVisibilityManager,
                fragment,
                elementContentType,
                position,
                elementId,
                webviewService
            ) as T
        }
    }).get(ArticleViewModel::class.java).also {
        // The references are weak so the ViewModel, which outlives configuration changes, does not
        // keep the destroyed fragment or activity alive.
        it.fragmentRef = WeakReference(fragment)
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider must run while the fragment has an activity.
        it.activityRef = WeakReference(fragment.requireActivity())
    }

    /**
     * Whenever EditorialRepository is requested, for example by the ViewModel provider above, it
     * is satisfied by the injected EditorialContentRepository instance.
     */
    @Provides
    internal fun provideEditorialContentService(serviceImpl: EditorialContentRepository): EditorialRepository = serviceImpl
}
