/*
 * Fetches the webview content for a CmpModuleScreen: the module configuration builds its URL, a
 * GET is sent through the built client, and the JSON body is decoded with Moshi into a
 * WebviewContent. Every outcome comes back as a Result2, and any exception thrown along the way
 * becomes a page-load failure instead of escaping.
 */
package unnamed

import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.foundation.webview.model.WebviewContent
import com.squareup.moshi.Moshi
import okhttp3.CacheControl
import okhttp3.Response as HttpResponse

class CmpWebviewRepository(
    val moduleConfiguration: CmpModuleConfiguration,
    val errorBuilder: ErrorBuilder,
        val networkBuilderService: NetworkBuilderService,
        val moshi: Moshi
) : CmpRepository {

    override fun loadCmpContent(cmpModuleScreen: CmpModuleScreen): Result2<BaseError, WebviewContent> {
        return try {
            val url = moduleConfiguration.compileCmpContentUrl(cmpModuleScreen)
            // Without a URL no request is made; the failure carries fixed French title and message
            // keys.
            if (url == null) {
                val properties = HashMap<String?, Any?>().apply {
                    put("title_key", "Impossible d’afficher ce contenu")
                    put("message_key", "Une erreur est survenue empêchant d’accéder au contenu. Veuillez réessayer ultérieurement.")
                }
                Result2.Failure(PageLoadError(errorBuilder, 11, properties))
            } else {
                // FORCE_NETWORK makes OkHttp skip its cache, so the content always comes from the
                // server.
                val request = networkBuilderService.buildClient().newCall(
                        request = networkBuilderService.buildGetRequest(
                                url = url,
                                cacheControl = CacheControl.FORCE_NETWORK
                        )
                )
                // execute blocks the calling thread; I/O errors land in the catch below.
                val response = request.execute()
                response.parseResponse()
            }
        } catch (exception: Exception) {
            val error = AppError.from(errorBuilder, exception)
            val pageLoadError = PageLoadError.pageLoadFailed(errorBuilder, error)
            Result2.Failure(pageLoadError)
        }
    }

    /**
     * Success needs both a 2xx status and a body; a body that Moshi decodes to null becomes
     * contentUnavailable, and other responses go through ErrorMapper.
     */
    fun HttpResponse.parseResponse(): Result2<BaseError, WebviewContent> {
        val body = this.body
        if (isSuccessful && body != null) {
            val content = body.string()
            return moshi
                    .adapter(WebviewContent::class.java)
                    .fromJson(content)
                    ?.let { Result2.Success(it) }
                    ?: Result2.Failure(PageLoadError.contentUnavailable(errorBuilder))
        }

        val error = with(ErrorMapper) { this@parseResponse.requestError(errorBuilder) }
        val pageLoadError = PageLoadError.pageLoadFailed(errorBuilder, error)
        return Result2.Failure(pageLoadError)
    }
}
