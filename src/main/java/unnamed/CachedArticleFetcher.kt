/*
 * Turns a cached HTTP response into an article result. The response must be successful, have a
 * body and carry a Date header. The body is then parsed as editorial content with Moshi, and its
 * age is checked against a staleness limit. Any failed check returns a fetchFailed error;
 * otherwise the content comes back with its fetch time and parsed cache-control values.
 */
package unnamed

import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Response as HttpResponse
import unnamed.ArticleContent as ArticleEvent
import unnamed.CacheControl2 as CacheControl
import unnamed.DomainError2 as DomainError
import unnamed.Result2 as Result
import unnamed.errorFromResponse as httpError

class CachedArticleFetcher @Inject constructor(
        val moduleConfiguration: WebViewSettings,
        private val editorialContentParser: MoshiHolder,
        val errorBuilder: Consentable,
        @Named val networkBuilderService: NetworkBuilderService
) {

    fun readFromCache(response: HttpResponse): Result<BaseError, ArticleEvent> {
        val body = response.body
        if (!response.isSuccessful || body == null) {
            val error = httpError(response, errorBuilder)
            return Result.Failure(DomainError.fetchFailed(this.errorBuilder, error))
        }

        // The Date header dates the cached copy; without it the age can't be measured, so the
        // response is refused.
        val httpDate = response.headers.getDate("Date")

        if (httpDate == null) {
            return Result.Failure(DomainError.fetchFailed(this.errorBuilder, null))
        }

        // string() reads the whole body, and an OkHttp body can be consumed only once.
        val jsonString = body.string()

        val editorialContent = editorialContentParser.moshi.adapter(EditorialContent::class.java).fromJson(jsonString)

        if (editorialContent == null) {
            Logger.d("fetch invalid article from cache, no content")
            val contentError = DomainError.unavailableContent(errorBuilder = errorBuilder)

            return Result.Failure(DomainError.fetchFailed(errorBuilder, contentError))
        }

        val staleTime =
                httpDate.secondsSince()

        // The article's own cacheMaxStale wins; the module setting is used only when the metadata
        // or that field is null.
        val maxStale = editorialContent.metadata?.cacheMaxStale?.toDouble() ?: moduleConfiguration.latitude

        // Example: a Date 90 s old against a limit of 60 fails, while exactly 60 still passes.
        if (staleTime > maxStale) {
            Logger.d("result fetch from cache: failed exceed max stale [id = ${editorialContent.element?.id}] age = $staleTime, maxStale = $maxStale")
            return Result.Failure(DomainError.fetchFailed(errorBuilder, null))
        }

        // Milliseconds since the epoch at the Date header's time, not at the time of this read.
        val fetchTime = httpDate.time
        val cacheControl = CacheControl.parse(response.headers)

        Logger.v("result fetch from cache: [id = ${editorialContent.element?.id}] fetch time = $fetchTime, maxAge = ${cacheControl?.maxAge}, staleWhileRevalidate = ${cacheControl?.staleWhileRevalidate}")

        return Result.Success(ArticleEvent(fetchTime, cacheControl, true, editorialContent))
    }
}
