/*
 * Loads editorial content by trying the HTTP cache first and the network second, then publishes
 * the outcome to the listener as a Resource. load builds a URL from the kind of content, makes a
 * cache-only request and reads the cached response. With no cached success it waits on the network
 * alone. With one, it races a network fetch, which falls back to the cache on failure, against a
 * delayed return of the cached content, and the first to finish is shown.
 */
package unnamed

import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.EditorialHtmlContent
import fr.torralio.editorial.EditorialTemplateContent
import fr.torralio.editorial.EditorialUrlContent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import okhttp3.CacheControl
import unnamed.DomainError2 as DomainError
import unnamed.Logger2.BroadcastTree
import unnamed.ResourceState as ResultListener
import unnamed.Result2 as Result

class EditorialLoadJob(
    private val repository: EditorialContentRepository,
    private val editorialContent: EditorialContentInterface,
    private val resultListener: ResultListener
) {
    /**
     * The scope runs the two racing coroutines, and this call suspends until select has picked one
     * of them.
     */
    suspend fun load(scope: CoroutineScope) {
        val cacheDataSource = repository.cachedDataSource
        val remoteDataSource = repository.networkDataSource
        val networkBuilderService = cacheDataSource.networkBuilderService
        val errorBuilder = cacheDataSource.errorBuilder

        // Any exception in the cache attempt, such as one from execute, becomes a fetch failure
        // wrapping a NetworkError, so load still goes on to the network path.
        val contentFromCacheResult = try {
            run loadFromCache@{
                val urlToCall: String? = when (editorialContent) {
                    is EditorialTemplateContent -> {
                        // The "offered_article" template never uses the cache: its null URL fails
                        // at the request step below.
                        if (editorialContent.templateUrlId == "offered_article") {
                            null
                        } else {
                            // A template id that doesn't resolve ends the cache attempt with an
                            // unavailable-content failure.
                            val templateUrl = cacheDataSource.moduleConfiguration.resolveTemplate(
                                editorialContent.templateUrlId
                            ) ?: kotlin.run {
                                val error = DomainError.fetchFailed(
                                    errorBuilder,
                                    DomainError.unavailableContentOmitIdentifier(errorBuilder)
                                )
                                return@loadFromCache Result.Failure(error)
                            }
                            // The URL comes from filling the resolved template's placeholders with
                            // the content's parameters.
                            MustacheHelper.renderTemplate(templateUrl, editorialContent.parameters)
                        }
                    }
                    is EditorialUrlContent -> editorialContent.url
                    is EditorialHtmlContent -> {
                        // HTML content has no URL to look up, so the cache attempt fails at once.
                        val error = DomainError.fetchFailed(errorBuilder, null)
                        return@loadFromCache Result.Failure(error)
                    }
                    else -> null
                }
                // A null URL from the offered template or an unknown content kind fails here.
                // CacheControl.FORCE_CACHE makes OkHttp answer only from its cache and never from
                // the network.
                val request = networkBuilderService.buildGetRequest(urlToCall ?: kotlin.run {
                    val error = DomainError.fetchFailed(errorBuilder, null)
                    return@loadFromCache Result.Failure(error)
                }, CacheControl.FORCE_CACHE)
                val cachedResponse = networkBuilderService.buildClient().newCall(request).execute()
                cacheDataSource.readFromCache(cachedResponse)
            }
        } catch (e: Exception) {
            val exception = NetworkError.fromException(errorBuilder, e)
            Result.Failure(DomainError.fetchFailed(errorBuilder, exception))
        }

        // With no cached success, the network result is final as it stands, including a failure.
        val finalResult = if (contentFromCacheResult !is Result.Success) {
            BroadcastTree.verbose("result: no cache, fetch content from network")
            remoteDataSource.fetchEditorialContent(editorialContent)
        } else {
            // The network refresh races against a delayed display of the cached content
            val deferredNetwork = scope.async {
                // A failed refresh is replaced by the cached success, so this branch always yields
                // displayable content when it wins.
                remoteDataSource.fetchEditorialContent(editorialContent).let {
                    if (it is Result.Failure) {
                        BroadcastTree.verbose("result: fetch fresh content failed, fallback on cache")
                        contentFromCacheResult
                    } else {
                        BroadcastTree.verbose("result: fetch fresh content from network")
                        it
                    }
                }
            }
            val deferredCache = scope.async {
                // This read is valid because this branch runs only when the cache result is a
                // Success.
                val cachedContent = contentFromCacheResult.value
                val cacheAge = Date(cachedContent.timestamp).secondsSince()
                val contentMaxAge = cachedContent.maxAge

                // Fresh content waits briefly, stale content waits for the configured timeout
                val minDisplayTime = if (contentMaxAge != null &&
                    cacheAge <= contentMaxAge.maxAge + contentMaxAge.staleWhileRevalidate
                ) {
                    // For example, with maxAge 60, staleWhileRevalidate 30 and an age of 80
                    // seconds, 80 ≤ 90 gives 300 ms. At an age of 100 seconds, or with no maxAge,
                    // the configured timeout is used instead.
                    300L
                } else {
                    // getLongitude is taken as seconds and converted to milliseconds for delay.
                    NumberConverter.secondsToMillis(repository.moduleConfiguration.getLongitude())
                }

                // This wait gives the network until minDisplayTime to win the race before the
                // cache is shown.
                delay(minDisplayTime)
                BroadcastTree.verbose("result: article is stale, display cache after timeout $minDisplayTime")
                contentFromCacheResult
            }
            select {
                deferredNetwork.onAwait {
                    BroadcastTree.verbose("result: display network/fallback $it")
                    it
                }
                deferredCache.onAwait {
                    BroadcastTree.verbose("result: display cache $it")
                    it
                }
            }
        }

        BroadcastTree.verbose("response: $finalResult")
        // A success is published as is. Otherwise the failure is wrapped again with the
        // repository's own errorBuilder before it is published.
        finalResult.getSuccessOrNull()?.let {
            resultListener.value = Resource.Success(it)
        } ?: kotlin.run {
            val error = DomainError.fetchFailed(repository.errorBuilder, finalResult.getFailureOrNull())
            resultListener.value = Resource.Failure(error)
        }
    }
}
