/*
 * Shows a web page, given through fragment arguments, in a WebView under its own toolbar, and
 * shares the page's link. onAttach fills the injected fields from the application's component.
 * onCreateView inflates the page layout, or an error layout when inflation throws, and makes the
 * window resize for the keyboard until onDestroy puts back the saved mode. onViewCreated then
 * reads the URI, title and link flag, sets up the toolbar and WebView, and loads the page. The
 * share item asks the page script for its canonical link, and shareCanonicalUrl turns such a
 * result into the URL to share.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.R
import fr.torralio.browser.analytics.CustomBrowserSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import javax.inject.Inject

/**
 * Fragment displaying a web page inside a [android.webkit.WebView].
 *
 * The fragment reads 2 arguments:
 *
 * [EXTRA_URI] with an [android.net.Uri] representing the location to open
 * [EXTRA_TITLE] with a [String] representing the title to use as the toolbar title
 *
 * @see [EXTRA_URI]
 * @see [EXTRA_TITLE]
 */
class CustomBrowserFragment : Fragment(), AnalyticsSourceProvider, SwipeDismissible {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    /**
     * Stays null when the page layout fails to inflate, so every later WebView access through ?.
     * is skipped.
     */
    var webView: WebView? = null
    var linkDisabled = false

    /**
     * Window soft input mode saved in onCreateView and restored in onDestroy.
     */
    var originalSoftInputMode = 0

    /**
     * These four fields are assigned by hand in onAttach, from the component's dependencies and
     * provider.
     */
    @Inject
    lateinit var customBrowserStyles: CustomBrowserStyles
    @Inject
    lateinit var customBrowserInterface: CustomBrowserInterface
    @Inject
    lateinit var errorBuilder: ErrorBuilder
    @Inject
    lateinit var analyticsTracker: PdfDownloader

    /**
     * Built in onViewCreated from EXTRA_URI with embed added; null when the argument is missing.
     */
    var url: Uri? = null
    var title: String? = null
    val jsBridge = LmdJavascriptBridge()


    override val analyticsSource: AnalyticsSource get() {
        return CustomBrowserSource
    }

    /**
     * Steps the WebView back one page and returns true when it has history; otherwise returns
     * false, including when there is no WebView.
     */
    override fun isAvailable(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        CustomBrowserFragmentInjector(0)
        val activity = requireActivity()
        // Throws IllegalStateException when the application context does not implement
        // CustomBrowserComponentProvider or has no component.
        val component = (activity.applicationContext as? CustomBrowserComponentProvider)?.customBrowserComponent?.let { CustomBrowserFragmentInjector(it) }
            ?: throw IllegalStateException("CustomBrowserComponent not implemented: ${activity.applicationContext}")

        // Each dependency goes through InjectionChecks before it is stored; the tracker comes from
        // a provider, the rest from dependencies.
        val styles = component.dependencies.customBrowserStyles()
        InjectionChecks.checkFromComponent(styles)
        customBrowserStyles = styles
        val browserInterface = component.dependencies.customBrowserInterface()
        InjectionChecks.checkFromComponent(browserInterface)
        customBrowserInterface = browserInterface
        val builder = component.dependencies.errorBuilderHelper()
        InjectionChecks.checkFromComponent(builder)
        errorBuilder = builder
        val tracker = component.pdfDownloaderProvider.get()
        InjectionChecks.checkFromProvides(tracker)
        analyticsTracker = tracker
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.toolbar_custom_browser_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Saves the current mode before switching to ADJUST_RESIZE, so the window resizes when the
        // keyboard shows.
        requireActivity().window.apply {
            originalSoftInputMode = attributes.softInputMode
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        setHasOptionsMenu(true)

        // On any exception, returns the error layout with a fixed message, logs the error and
        // toasts the display message of the wrapped error; webView then stays null.
        return try {
            val view = inflater.inflate(R.layout.fragment_custom_browser, container, false)
            webView = view.findViewById(R.id.webview) as WebView?
            view
        } catch (e: Exception) {
            // inflate the error layout and display the error that was triggered
            val view = inflater.inflate(R.layout.fragment_custom_browser_error, container, false)
            view.findViewById<TextView>(R.id.error_opening_system_app).text = "Aucune application ne permet d’ouvrir cet élément"

            Logger.e(e)
            val exception = AppError.create(errorBuilder, e)
            val wrappedException = TrackedError.createWrappedError(errorBuilder, exception)

            Toast.makeText(requireContext(), wrappedException.getDisplayMessage(), Toast.LENGTH_SHORT).show()
            view
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.setSoftInputMode(originalSoftInputMode)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns the superclass result for every item, including the two handled below.
        val handled = super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> customBrowserInterface.canGoBack()
            R.id.menu_share -> {
                // The script yields the canonical href or an empty string. The WebView reports it
                // JSON-encoded, in the form shareCanonicalUrl parses.
                webView?.evaluateJavascript("""
                    (document.querySelector("link[rel='canonical']") || {}).href || "";
                """,
                    LifecycleValueCallback(this))
            }
        }
        return handled
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Renames the share item and gives it the share icon tinted with the toolbar text color;
        // does nothing if the item is absent.
        menu.findItem(R.id.menu_share)?.apply {
            title = "Partage"
            val tintColor = ContextCompat.getColor(requireContext(), R.color.toolbar_text_color)
            ContextCompat.getDrawable(requireContext(), R.drawable.lmd_editorial_ic_share_empty)?.apply {
                DrawableCompat.setTint(this, tintColor)
                icon = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)

        arguments?.apply {
            // on API >= 33 the 'getParcelable' method from Bundle is deprecated, we need to use
            // 'getParcelable(key: String, clazz: Class<T>)' instead
            val parcelable = if (AndroidVersions.isApi33OrLater()) {
                // From API 33 the typed lookup is used. Below it, the untyped lookup is cast to
                // Uri, giving null for a missing or non-Uri value.
                ExtraUriReader.getExtraUri(this)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(EXTRA_URI) as? Uri
            }
            var uri = parcelable as Uri?
            // add the `embed` query parameter when it is not set
            if (uri?.getQueryParameter("embed") == null) {
                uri = uri?.buildUpon()?.appendQueryParameter("embed", "true")?.build()
            }
            url = uri

            // The title is empty only when the key is absent or holds null; the link flag defaults
            // to false.
            title = getString(EXTRA_TITLE, "")
            linkDisabled = getBoolean(EXTRA_DISABLE_LINK, false)
        }

        // Set the action bar
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.title = this@CustomBrowserFragment.title
        }
        toolbar.title = title

        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.settings?.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
        }
        // The bridge and clients are set before loadUrl at the end, so they are in place for the
        // first page.
        webView?.addJavascriptInterface(jsBridge, "LMDAndroid")
        jsBridge.host = ActivityHost(this)

        webView?.webViewClient = BrowserWebViewClient(this)
        webView?.webChromeClient = PageChromeClient(this)
        val color = ContextCompat.getColor(requireContext(), R.color.toolbar_text_color)
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.toolbar_color)
        toolbar.setTitleTextColor(color)
        toolbar.setBackgroundColor(backgroundColor)

        // The navigation icon is tinted with the title color, then reused as the up indicator.
        toolbar.navigationIcon?.apply {
            DrawableCompat.setTint(this, color)
        }
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(toolbar.navigationIcon)

        // Without a URI, only logs an error and the WebView stays empty.
        url?.also { safeUri ->
            webView?.loadUrl(safeUri.toString())
        } ?: Logger.e("No url for the current webview")
    }

    /**
     * Shares the page: its canonical link, as the page script returned it (a JSON string, empty
     * when the page has none), else the URL the web view shows.
     */
    fun shareCanonicalUrl(scriptResult: String?) {
        // A non-string value such as null, or invalid JSON, gives null instead of throwing.
        val canonical = scriptResult?.let { runCatching { org.json.JSONTokener(it).nextValue() as? String }.getOrNull() }
        // Fallback order is a non-blank canonical link, then the WebView's current URL, then the
        // argument URL; otherwise nothing is shared. Example: an empty canonical parses to "", so
        // the current URL is shared.
        val shared = canonical?.takeIf { it.isNotBlank() } ?: webView?.url ?: url?.toString() ?: return
        customBrowserInterface.shareUrl(requireContext(), shared, CustomBrowserSource.key)
    }

    /**
     * Constants for the [CustomBrowserFragment] class.
     */
    companion object {

        /**
         * Pass in an [android.net.Uri] representing the location to open.
         *
         * The `embed` query parameter is added to the uri if it was not set.
         */
        const val EXTRA_URI = "com.lemonde.fr.browser.EXTRA_URI"

        /**
         * Pass in the title to use in the toolbar (title)
         */
        const val EXTRA_TITLE = "com.lemonde.fr.browser.EXTRA_TITLE"

        /**
         * Pass in whether links are disabled
         */
        const val EXTRA_DISABLE_LINK = "com.lemonde.fr.browser.EXTRA_DISABLE_LINK"
    }
}
