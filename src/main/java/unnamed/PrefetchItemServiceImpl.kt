/*
 * Runs one prefetch pass, blocking the calling thread on each network call: it reads the content
 * url from the configuration, downloads and parses the group document, then handles every item of
 * every group in document order. Each element item becomes one repository save. Webview urls are
 * downloaded in turn and their bodies dropped. fetch turns every network failure into a log line
 * and null, so one bad url never stops the pass.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import com.evdarix.courrierinternationallemag.features.editorial.TemplateUrlId
import com.evdarix.courrierinternationallemag.features.prefetch.PrefetchContent
import com.evdarix.courrierinternationallemag.features.prefetch.PrefetchElement
import com.evdarix.courrierinternationallemag.features.prefetch.PrefetchWebview
import com.squareup.moshi.Moshi
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.EditorialTemplateContent
import okhttp3.CacheControl

/**
 * The prefetch item service: reads the configuration's `prefetch_content` document and prefetches
 * what its groups list, the editorial elements (by id, through the editorial repository) and the
 * webview pages (by url, into the prefetch HTTP cache). [dismiss] is the name the prefetch manager
 * calls it by.
 */
class PrefetchItemServiceImpl(
    private val confManager: ConfManager<Configuration>,
    private val moshi: Moshi,
    private val editorialContentService: EditorialRepository,
    private val networkBuilderService: NetworkBuilderService,
    private val errorBuilder: ErrorBuilder,
) : VoidCallback {

    override fun dismiss() {
        val url = confManager.getConf().application?.prefetch?.prefetchContent
        if (url == null) {
            Logger2.forest.warn("Prefetch content url missing.")
            return
        }
        // FORCE_NETWORK makes OkHttp skip any cached copy of the document. A failed download, a
        // parse exception or a JSON null all return here, before anything is prefetched.
        val content = fetch(url, CacheControl.FORCE_NETWORK)
            ?.let {
                try {
                    moshi.adapter(PrefetchContent::class.java).fromJson(it)
                } catch (e: Exception) {
                    Logger2.forest.error("Prefetch content parse failed: ${e.message}")
                    null
                }
            }
            ?: return

        // Items of any other PrefetchItem subclass match no branch and are skipped. The save is
        // not wrapped, so whatever it throws ends the pass early. For example, ids ["a","b"] give
        // one save of two contents, each with the ELEMENT template name, and with parameters
        // {id=a} and {id=b}.
        content.prefetchGroups.flatMap { it.prefetchItems }.forEach { item ->
            when (item) {
                is PrefetchElement -> editorialContentService.saveEditorialContents(
                    ArrayList<EditorialContentInterface>(
                        item.ids.map { EditorialTemplateContent(TemplateUrlId.ELEMENT.templateName, mapOf("id" to it)) }
                    )
                )
                is PrefetchWebview -> item.urls.forEach { fetch(it, CacheControl.Builder().build()) }
            }
        }
    }

    /** The body of [url], or null (the error is built, so tracked, and logged). */
    private fun fetch(url: String, cacheControl: CacheControl): String? = try {
        // use closes the response on every path, and the body is read whole only for a 2xx status.
        networkBuilderService.buildClient()
            .newCall(networkBuilderService.buildGetRequest(url, cacheControl))
            .execute()
            .use { response ->
                val body = response.body
                if (response.isSuccessful && body != null) {
                    body.string()
                } else {
                    Logger2.forest.error("Prefetch of $url failed: ${errorFromResponse(response, errorBuilder).getDisplayMessage()}")
                    null
                }
            }
    } catch (e: Exception) {
        Logger2.forest.error("Prefetch of $url failed: ${NetworkError.fromException(errorBuilder, e).getDisplayMessage()}")
        null
    }
}
