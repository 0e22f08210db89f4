/*
 * Downloads a JSON content description from the network, bypassing the cache, and parses it with
 * Moshi. If its hash differs from the stored token, the content's template is rendered in a hidden
 * WebView inside a layout bound earlier. trackEvent does the fetch synchronously on the calling
 * thread and turns every outcome into a WebResult. It logs any failure and stops; on success it
 * hands the content to prefetch on a background coroutine. prefetch switches to the main thread,
 * loads the page, stores the hash once the page has finished, and removes the view. setupLayout
 * must run first, or each prefetch is dropped with a log.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdarix.courrierinternationallemag.features.home.MainActivity
import fr.torralio.foundation.webview.model.WebviewContent
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.squareup.moshi.Moshi
import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import fr.torralio.foundation.webview.model.WebviewTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BaseError as AppError
import okhttp3.CacheControl

class WebviewPrefetcher @Inject constructor(
    private val prefetchStorageService: StringStore,
    @Named private val networkBuilderService: NetworkBuilderService,
    private val moshi: Moshi,
    private val errorBuilder: Consentable,
) : AnalyticsCallbacks {

    private var activityRef: WeakReference<AppCompatActivity> = WeakReference(null)

    /**
     * Set only by setupLayout and read on the main thread in prefetch. While it is null, each
     * prefetch logs an error and loads nothing.
     */
    private var container: ConstraintLayout? = null

    override fun setupLayout(
        activity: MainActivity,
        container: ConstraintLayout,
    ) {
        activityRef = WeakReference(activity)
        this.container = container
    }

    override fun trackEvent(
        url: String?,
        name: String?,
        properties: Map<String, WebviewTemplate>?,
        pageId: String?
    ) {
        // Every branch yields a WebResult, including the ones that catch thrown exceptions, so the
        // checks after the try alone decide whether to go on.
        val prefetchWebview: WebResult<WebviewContent, AppError> = try {
            // A missing url is reported as a wrapped IllegalStateException instead of being
            // thrown, so it follows the same logging path as a network error.
            if (url == null) {
                WebResult.Failure(
                    WebviewPrefetchError.wrap(
                        errorBuilder,
                        WebviewPrefetchError.fromException(
                            errorBuilder,
                            IllegalStateException("prefetchWebview url service missing")
                        )
                    )
                )
            } else {
                // FORCE_NETWORK makes the request skip any cached copy. execute() blocks the
                // calling thread until the response arrives.
                val response = networkBuilderService.buildClient()
                    .newCall(networkBuilderService.buildGetRequest(url, CacheControl.FORCE_NETWORK))
                    .execute()
                val body = response.body
                if (response.isSuccessful && body != null) {
                    val jsonRaw = body.string()
                    // nullSafe makes a JSON body of null parse to null, which leads to the code 90
                    // failure. Malformed JSON throws instead and is caught below.
                    val content = moshi.adapter(WebviewContent::class.java).nullSafe().fromJson(jsonRaw)
                    if (content == null) {
                        // Invalid payload.
                        WebResult.Failure(
                            WebviewPrefetchError(
                                errorBuilder,
                                90,
                                hashMapOf<String, Any?>("lmd_error_underlying_error_key" to null)
                            )
                        )
                    } else {
                        val hash = content.metadata?.hash
                        // The hash comparison applies only when a network response exists. For
                        // example, a stored token "abc" and a hash "abc" give code 95 and no
                        // reload. A hash "abd" against a stored "abc" passes on as Success.
                        if (response.networkResponse != null && hash != null && prefetchStorageService.getToken() == hash) {
                            // The stored content already has this hash.
                            WebResult.Failure(
                                WebviewPrefetchError(
                                    errorBuilder,
                                    95,
                                    hashMapOf<String, Any?>("lmd_error_underlying_error_key" to null)
                                )
                            )
                        } else {
                            WebResult.Success(content)
                        }
                    }
                } else {
                    // A failing status or a missing body becomes an error built from the response
                    // itself, wrapped like the other failures.
                    WebResult.Failure(
                        WebviewPrefetchError.wrap(errorBuilder, errorFromResponse(response, errorBuilder))
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from the call, the body read or the JSON parse all end here and are
            // classed as network errors.
            WebResult.Failure(
                WebviewPrefetchError.wrap(errorBuilder, NetworkError.fromException(errorBuilder, e))
            )
        }

        val prefetch = prefetchWebview.getSuccessOrNull()
        // Failures are only logged. Nothing is retried, and the stored token stays as it was.
        if (prefetchWebview is WebResult.Failure) {
            Logger2.forest
                .error("Prefetch webview failed with error message: ${prefetchWebview.getFailureOrNull()?.getDisplayMessage()}.")
            return
        }
        if (prefetch == null) {
            Logger2.forest
                .error("Prefetch webview failed with result null.")
            return
        }
        // A new scope is created for each call. prefetch switches to the main thread itself, so
        // this launch only moves the work away from the caller.
        CoroutineScope(Dispatchers.IO).launch {
            prefetch(data = prefetch, name = name, properties = properties, pageId = pageId)
        }
    }


    /**
     * Loads the content's template, with the configured templates as fallback, into a hidden
     * WebView of the bound layout so that its assets land in the WebView cache; once the page has
     * loaded, the content's hash is stored (the next prefetch of the same content stops at 95) and
     * the WebView is removed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private suspend fun prefetch(
        data: WebviewContent,
        name: String?,
        properties: Map<String, WebviewTemplate>?,
        pageId: String?,
    ) = withContext(Dispatchers.Main) {
        // Reading the field once into a local keeps the null check valid for the rest of the block
        // and inside the callback.
        val layout = container
        val html = data.resolveTemplateContent(properties)
        if (layout == null || html == null) {
            Logger2.forest.error("Prefetch webview: no layout bound or template ${data.templateId} not found.")
            return@withContext
        }
        // A WebView must be created and used on the main thread, which the surrounding withContext
        // guarantees.
        val webView = WebView(layout.context)
        webView.visibility = View.INVISIBLE
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // The hash is stored only after the page has finished. An interrupted load
                // therefore keeps the old token, and the next trackEvent fetches and loads again.
                // Content without a hash stores nothing.
                data.metadata?.hash?.let { prefetchStorageService.setToken(it) }
                // Until this runs, the view stays attached to the layout.
                layout.removeView(view)
                view.destroy()
            }
        }
        // Added at 0 by 0 pixels and invisible, so the page loads without ever showing.
        layout.addView(webView, 0, 0)
        // The base URL falls back to name when the content has none. It sets the origin that
        // relative asset links in the html resolve against.
        webView.loadDataWithBaseURL(data.baseUrl ?: name, html, "text/html", "UTF-8", null)
    }

}
