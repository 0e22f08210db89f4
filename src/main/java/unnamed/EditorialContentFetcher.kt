/*
 * Downloads editorial article content and returns it as a Result holding either ArticleContent or
 * an error. fetchEditorialContent chooses a URL by content type: URL items use their URL, template
 * items are resolved through the module configuration and rendered with their parameters, and HTML
 * or unknown items fail at once. It then builds a client and an uncached GET request, runs it
 * synchronously, and passes the response to parseResponse, which decodes the JSON body with Moshi
 * and records the fetch time and cache headers. Any exception along the way becomes a page-load
 * failure that wraps a network error.
 */
package unnamed

import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.EditorialHtmlContent
import fr.torralio.editorial.EditorialTemplateContent
import fr.torralio.editorial.EditorialUrlContent
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import okhttp3.CacheControl
import okhttp3.Response as HttpResponse
import unnamed.BaseError as DialogData
import unnamed.CacheControl2 as ResponseCacheControl
import unnamed.DomainError2 as ErrorFactory
import unnamed.Result2 as Result

/**
 * Fetcher for Editorial Content from the network.
 *
 * @property moduleConfiguration The [LmdEditorialModuleConfiguration]
 * @property editorialContentParser The [MoshiHolder].
 * @property errorBuilder The [ErrorBuilder] instance.
 */
class EditorialContentFetcher @Inject constructor(
    private val moduleConfiguration: LmdEditorialModuleConfiguration,
    private val editorialContentParser: MoshiHolder,
    private val errorBuilder: ErrorBuilder,
    @Named private val networkBuilderService: NetworkBuilderService
) {
    fun fetchEditorialContent(editorialContent: EditorialContentInterface): Result<DialogData, ArticleContent> {
        val fetchResult = try {
            // The returns inside this when exit the function directly, skipping both the network
            // call and the catch block; any null this when yields also ends in a page-load failure
            // with no cause.
            val targetUrl = when (editorialContent) {
                // Fetch url content
                is EditorialUrlContent -> editorialContent.url
                // Error!
                is EditorialHtmlContent -> return Result.Failure(
                    ErrorFactory.pageLoadFailed(errorBuilder, null)
                )
                // Fetch and render template content
                is EditorialTemplateContent -> {
                    // An unresolvable template id fails with an unavailable-content cause, unlike
                    // the cause-less failures of the other early returns.
                    val templateUrl = moduleConfiguration.resolveTemplate(editorialContent.templateUrlId)
                        ?: return Result.Failure(
                            ErrorFactory.pageLoadFailed(
                                errorBuilder,
                                ErrorFactory.unavailableContentOmitIdentifier(errorBuilder)
                            )
                        )
                    MustacheHelper.renderTemplate(templateUrl, editorialContent.parameters)
                }
                else -> null
            }
            ?: return Result.Failure(
                ErrorFactory.pageLoadFailed(errorBuilder, null)
            )

            val networkClient = networkBuilderService.buildClient()
            // FORCE_NETWORK makes OkHttp skip its cache, so every fetch goes to the server.
            val request = networkBuilderService.buildGetRequest(targetUrl, CacheControl.FORCE_NETWORK)
            // execute() blocks the calling thread until the response arrives.
            val response = networkClient.newCall(request).execute()
            parseResponse(response)
        } catch (exception: Exception) {
            // This also catches the IOException that parseResponse may throw while reading the
            // body, as well as Moshi parsing errors.
            val error = NetworkError.fromException(errorBuilder, exception)
            Result.Failure(
                ErrorFactory.pageLoadFailed(errorBuilder, error)
            )
        }

        return fetchResult
    }

    @Throws(IOException::class)
    fun parseResponse(response: HttpResponse): Result<DialogData, ArticleContent> {
        val body = response.body
        // A failed HTTP status or a missing body falls through to the error mapping below.
        if (response.isSuccessful && body != null) {
            // string() consumes the whole body, so it can be read only once.
            val jsonBody = body.string()
            val content = editorialContentParser.moshi.adapter(EditorialContent::class.java)
                .fromJson(jsonBody)

            // A null decode, for example from a body that is the JSON literal null, is reported as
            // unavailable content rather than as a page-load failure.
            return if (content != null) {
                val fetchTime = Date().time
                val cacheControl = ResponseCacheControl.parse(response.headers)
                Logger.forest.verbose("result fetch from network: [id = ${content.element?.id}] fetch time = $fetchTime, maxAge = ${cacheControl?.maxAge}, staleWhileRevalidate = ${cacheControl?.staleWhileRevalidate}")
                Result.Success(ArticleContent(fetchTime, cacheControl, false, content))
            } else {
                Result.Failure(
                    ErrorFactory.unavailableContent(errorBuilder)
                )
            }
        }
        // For unsuccessful responses, the error is derived from the response itself and wrapped as
        // a page-load failure.
        val error = errorFromResponse(response, errorBuilder)
        return Result.Failure(
            ErrorFactory.pageLoadFailed(errorBuilder, error)
        )
    }
}
