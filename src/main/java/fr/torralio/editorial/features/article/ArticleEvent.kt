/*
 * Defines a closed set of article events, each carrying only the data needed to react to it: a
 * message, a favourite change, an offered-article dialog or sharing, a subscription or login
 * prompt, or a bare signal. Events with equal fields are equal.
 */
package fr.torralio.editorial.features.article

import fr.torralio.editorial.features.article.services.api.model.OfferedArticle
import fr.torralio.editorial.features.article.services.api.model.OfferedArticleSharingConfigurationDefault
import unnamed.LocalizedError
import fr.torralio.foundation.analytics.source.AnalyticsSource
import com.evdarix.courrierinternationallemag.application.utils.FavoritesType as FavoriteUpdateType
import unnamed.RenderMode as OfferedArticleDialogType

/**
 * Being sealed, every subclass is declared here, so a `when` on an ArticleEvent can cover all
 * cases without an else branch.
 */
sealed class ArticleEvent {
    data object Empty : ArticleEvent()
    data class Toast(
        val message: String
    ) : ArticleEvent()

    /**
     * Carries the new favourite status, whether the reader should be told, and the
     * FavoriteUpdateType of the change.
     */
    data class UpdatedFavorite(val isFavorite: Boolean, val notifyUser: Boolean, val type: FavoriteUpdateType) :
        ArticleEvent()

    /**
     * Here sharingConfiguration may be null, whereas OfferedArticleSharing requires one.
     */
    data class ShowOfferedArticleDialog(
        val articleUrl: String,
        val articleAnalyticsData: Map<String, Any?>,
        val sharingConfiguration: OfferedArticleSharingConfigurationDefault?,
        val source: AnalyticsSource,
        val type: OfferedArticleDialogType
    ) : ArticleEvent()

    /**
     * A plain class whose equals, hashCode and toString repeat data-class behaviour over its three
     * fields, but without copy or componentN functions.
     */
    class SubscriptionIncitement(
        val source: AnalyticsSource?,
        val configurationName: String?,
        val analyticsData: Map<String, Any?>?
    ) : ArticleEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubscriptionIncitement) return false

            if (source != other.source) return false
            if (configurationName != other.configurationName) return false
            if (analyticsData != other.analyticsData) return false

            return true
        }

        override fun hashCode(): Int {
            // Each null field counts as 0 and each step multiplies by 31, so an event with all
            // three fields null hashes to 0.
            var result = source?.hashCode() ?: 0
            result = 31 * result + (configurationName?.hashCode() ?: 0)
            result = 31 * result + (analyticsData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "SubscriptionIncitement(source=$source, configurationName=$configurationName, analyticsData=$analyticsData)"
    }

    /**
     * Unlike SubscriptionIncitement, configurationName here cannot be null.
     */
    data class AuthenticationIncitement(
        val source: AnalyticsSource?,
        val configurationName: String,
        val analyticsData: Map<String, Any?>?
    ) : ArticleEvent()

    /**
     * These are payload-free signals; as data objects each has a single instance, and its toString
     * gives its name.
     */
    data object ConfUpdated : ArticleEvent()
    data object UpdateAppVars : ArticleEvent()

    /** Adding or removing a favourite failed: the error to show the reader. */
    data class FavoriteErrorAction(val error: LocalizedError) : ArticleEvent()

    /** The reader offers the article at [url]: its sharing is to open with this configuration. */
    data class OfferedArticleSharing(
        val url: String,
        val analyticsData: Map<String, Any?>?,
        val sharingConfiguration: OfferedArticleSharingConfigurationDefault,
        val source: AnalyticsSource?,
        val offeredArticleInfo: OfferedArticle
    ) : ArticleEvent()
}
