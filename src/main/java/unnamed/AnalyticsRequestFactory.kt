/*
 * Declares how an ErrorBuilder and optional dialog data become a BaseError for issue, page,
 * article, search or subscription requests, using two aliases of that one type, and how a possibly
 * null AnalyticsSource maps to a BackSource.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.source.BackSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import unnamed.BaseError as DialogData
import unnamed.BaseError as ErrorEvent2

interface AnalyticsRequestFactory {
    fun createIssueRequest(builder: ErrorBuilder, dialogData: DialogData?): ErrorEvent2

    fun createPageRequest(builder: ErrorBuilder, dialogData: DialogData?): ErrorEvent2

    fun createArticleRequest(builder: ErrorBuilder, dialogData: DialogData?): ErrorEvent2

    fun toBackSource(source: AnalyticsSource?): BackSource

    fun createSearchRequest(builder: ErrorBuilder, dialogData: DialogData?): ErrorEvent2

    fun createSubscriptionRequest(builder: ErrorBuilder, dialogData: DialogData?): ErrorEvent2
}
