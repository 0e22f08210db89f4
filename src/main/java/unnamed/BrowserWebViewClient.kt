/*
 * Decides, for a link the user taps in the WebView of a CustomBrowserFragment, whether the WebView
 * loads it itself (false) or the fragment's customBrowserInterface takes it over (true from its
 * handler). Requests without a gesture, for subframes or not using GET always fall back to normal
 * loading. Non-web schemes go to handleOtherUrl. http(s) URLs ending in a pdf extension are queued
 * with the system DownloadManager after a completion receiver is registered, or the user is sent
 * to the download provider's settings when that provider is disabled. Other http(s) links go to
 * handleHttpUrl unless links are disabled or the link is an anchor on the current page.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.net.toUri

import java.lang.ref.WeakReference

class BrowserWebViewClient(@JvmField val fragment: CustomBrowserFragment) :
    WebViewClient() {

    /**
     * The WebView only calls this request-based overload from API 24 on.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("RequiresFeature")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request == null) return false
        Logger.broadcastTree.debug("Webview shouldOverrideUrlLoading ${fragment.webView?.url?.toUri()} ${fragment.webView?.url?.toUri()?.path} -> ${request.url} ${request.url.path}")
        // Returning false lets the WebView load the URL itself, so script redirects, iframe loads
        // and form POSTs are never intercepted.
        if (!request.hasGesture()) return false
        if (!request.isForMainFrame) return false
        if (request.method != "GET") return false

        // Kotlin's nullable equals makes a missing scheme match none of these, so a scheme-less or
        // "mailto:" URL counts as invalid.
        val isValidScheme =
            request.url.scheme.equals("https") || request.url.scheme.equals("http") || request.url.scheme.equals(
                "about"
            ) || request.url.scheme.equals("file")

        val url = request.url.toString()

        // Download webview pdf files
        return when {
            // The handler's result is returned as is; true cancels the WebView load.
            !isValidScheme -> {
                fragment.customBrowserInterface.handleOtherUrl(fragment.requireActivity(), request.url)
            }

            (request.url.scheme.equals("https") || request.url.scheme.equals("http")) && MimeTypeMap.getFileExtensionFromUrl(url) == "pdf" -> {
                // The object from analyticsTracker carries the download state used below:
                // contextRef, downloadReceiver, downloadManager, customBrowserInterface and
                // errorBuilder.
                val pdfDownloader = fragment.analyticsTracker
                val context = fragment.requireContext()
                pdfDownloader.contextRef = WeakReference(context)
                val downloadContext = pdfDownloader.contextRef.get()
                if (downloadContext != null) {
                    // The system download manager must be enabled to download the file
                    val enabledSetting = downloadContext.packageManager
                        .getApplicationEnabledSetting("com.android.providers.downloads")
                    // DEFAULT means the manifest state is in effect and is treated as enabled; any
                    // disabled state skips to the toast.
                    if (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
                        enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        try {
                            val downloadRequest = PdfDownloader.createDownloadRequest(
                                url,
                                pdfDownloader.customBrowserInterface.getRequestHeaders()
                            )
                            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                            // From Android 13 the export flag is passed explicitly;
                            // DOWNLOAD_COMPLETE comes from the download provider, another app, so
                            // the receiver is registered as exported.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                context.registerReceiver(
                                    pdfDownloader.downloadReceiver,
                                    filter,
                                    Context.RECEIVER_EXPORTED
                                )
                            } else {
                                context.registerReceiver(pdfDownloader.downloadReceiver, filter)
                            }
                            // Enqueueing after registration means the receiver is already
                            // listening when the completion broadcast is sent.
                            pdfDownloader.downloadManager.enqueue(downloadRequest)
                        } catch (e: Exception) {
                            // Any failure while building the request, registering or enqueueing is
                            // reported, and the method still returns false.
                            ErrorReporter.report(ErrorReporter.DEFAULT_CODE, pdfDownloader.errorBuilder, e)
                        }
                        // False even after enqueueing, so the WebView also goes on to load the
                        // PDF URL.
                        return false
                    }
                }
                // Ask the user to enable the system download manager
                Toast.makeText(
                    context,
                    "Veuillez activer le Gestionnaire de t\u00e9l\u00e9chargement.",
                    Toast.LENGTH_SHORT
                ).show()
                // Reached when the download provider is disabled or the weak reference has been
                // cleared.
                val settingsContext = pdfDownloader.contextRef.get()
                if (settingsContext != null) {
                    try {
                        // Opens the download provider's app details page, where it can be
                        // re-enabled; FLAG_ACTIVITY_NEW_TASK allows starting it from any context.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.data = Uri.parse("package:com.android.providers.downloads")
                        settingsContext.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.broadcastTree.error(e, "PdfDownloader: Cannot display DownloadManager settings page")
                        // Falls back to the general list of apps when the details page cannot be
                        // resolved.
                        val intent = Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        settingsContext.startActivity(intent)
                    }
                }
                false
            }

            request.url.scheme.equals("about") || request.url.scheme.equals("file") -> false
            !(request.url.scheme.equals("https") || request.url.scheme.equals("http")) -> false

            fragment.linkDisabled -> false // Intercepting and ignoring the event
            request.url.fragment != null -> {
                fragment.webView?.url?.toUri()?.path != request.url.path &&
                        fragment.customBrowserInterface.handleHttpUrl(
                            fragment.requireActivity(), request.url
                        )
            }

            else -> {
                // Remaining http(s) links without a fragment are all decided by the handler.
                fragment.customBrowserInterface.handleHttpUrl(fragment.requireActivity(), request.url)
            }
        }
    }

}
