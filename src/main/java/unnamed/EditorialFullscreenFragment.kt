/*
 * Shows a web view, taken from the injected view model, in a fullscreen container: it fades in
 * when the view is created and fades out before the page is asked, through a JavaScript call, to
 * leave fullscreen. Dependencies are injected in onAttach, before any other callback reads them.
 * onAttach also saves the activity's requested orientation and allows full sensor rotation, and
 * onDetach puts the saved value back. onStart turns navigation info from the arguments into an
 * analytics source, and onPause clears that source and unregisters from the scheme service.
 */
package unnamed

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evdarix.courrierinternationallemag.R
import fr.torralio.editorial.features.anaytics.FullscreenWebviewContentSource
import fr.torralio.editorial.features.article.ArticleWebView
import fr.torralio.editorial.features.webviewcontent.di.FullscreenWebviewContentModule
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditorialFullscreenFragment : Fragment(), AnalyticsSourceProvider, AnalyticsSourceHolder, Dismissible, SwipeDismissible {

    @Inject
    internal lateinit var lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration

    @Inject
    internal lateinit var lmdEditorialSchemeService: LmdEditorialSchemeService

    @Inject
    internal lateinit var viewModel: ActivityWebViewViewModel

    @Inject
    internal lateinit var navigationHelper: UserSettingsService

    @Inject
    internal lateinit var deviceInfo: DeviceInfo

    @Inject
    internal lateinit var errorBuilder: ErrorBuilder

    override var source: AnalyticsSource? = null

    private lateinit var containerWebviewContent: FrameLayout
    private lateinit var containerCloseButton: ImageView
    private var articleWebView: ArticleWebView? = null
    /**
     * When the arguments hold no uuid, the fallback reads viewModel, so the first read must come
     * after injection in onAttach.
     */
    val editorialUuid: String by lazy {
        arguments?.getString(ARG_EDITORIAL_UUID)
            ?: viewModel.webviewService.getName(EditorialFullscreenFragment::class.java.simpleName)
    }
    /**
     * Missing arguments and a missing flag both give false.
     */
    private val initiatedBySwipe by lazy {
        arguments?.getBoolean(ARG_INITIATED_BY_SWIPE) ?: false
    }
    /**
     * Stays null if there is no activity at attach time, and then onDetach restores nothing.
     */
    private var savedOrientation: Int? = null

    override val analyticsSource: AnalyticsSource get() {
        return FullscreenWebviewContentSource
    }

    override fun getTitle(): String = editorialUuid

    /** Going back fades the content out first. */
    override fun isSelected(): Boolean = fadeOutWebview()

    /**
     * canDismissBySwipe always returns false, so swipe dismissal is never offered.
     */
    override fun isAvailable(): Boolean = canDismissBySwipe()

    /**
     * Returns true even with no web view; in that case no animation runs, so closeFullscreen is
     * never reached from this path.
     */
    fun fadeOutWebview(): Boolean {
        articleWebView?.animate()
            ?.alpha(0f)
            ?.setDuration(FADEOUT_ANIMATION_DURATION)
            ?.withStartAction { }
            ?.withEndAction {
                lifecycleScope.launch {
                    closeFullscreen()
                }
            }?.start()

        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come first, because the orientation code and all later callbacks rely on the
        // injected fields.
        injectComponent()

        // Saved before the override below, so that onDetach can restore the activity's own
        // setting.
        savedOrientation = activity?.requestedOrientation

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    private fun injectComponent() {
        // Builds the component from the editorial component found for this fragment plus a module
        // wrapping it, then fills every @Inject field.
        DaggerFullscreenWebviewContentComponent.builder()
            .lmdEditorialComponent(EditorialComponentProvider.get(this))
            .fullscreenWebviewContentModule(FullscreenWebviewContentModule(this))
            .build()
            .inject(this)
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.lmd_editorial_fragment_fullscreen_webview_content, container, false)
        containerWebviewContent = view.findViewById(R.id.container_webview_content)
        containerCloseButton = view.findViewById(R.id.container_close_button)

        // Must follow the findViewById calls, since it reads the close button's layout params.
        handleContainerCloseButtonPosition()

        try {
            // A result that is not an ArticleWebView leaves articleWebView null, and a missing
            // element id is passed as an empty string. The view starts fully transparent and is
            // detached from any earlier parent, because Android refuses to add a view that already
            // has one.
            articleWebView = (
                viewModel.obtainWebView(
                    editorialUuid,
                    arguments?.getString(ARG_ELEMENT_ID) ?: "",
                    initiatedBySwipe
                ) as? ArticleWebView
                )?.apply {
                alpha = 0f
                (parent as? ViewGroup)?.removeView(this)
            }
            articleWebView.apply {
                containerWebviewContent.addView(this)
            }
            // Fades in over 1200 ms and then reports completion to the scheme service with this
            // fragment.
            articleWebView?.animate()
                ?.alpha(1F)
                ?.setDuration(FADEIN_ANIMATION_DURATION)
                ?.withEndAction {
                    lmdEditorialSchemeService.onFadeInComplete(this)
                }
                ?.start()
            // Keeps the close button above the web view that was just added, so it stays visible
            // and tappable.
            containerCloseButton.bringToFront()
        } catch (e: Exception) {
            // A failure while obtaining or attaching the web view is logged and reported, and the
            // close listener below is still installed.
            Logger2.forest.error(e)
            lmdEditorialSchemeService.onError(this)
        }

        containerCloseButton.apply {
            contentDescription = "Fermer"
            setOnClickListener {
                // Sets the analytics source before the close starts.
                source = analyticsSource
                lifecycleScope.launch {
                    closeFullscreen()
                }
            }
        }

        return view
    }

    // Anchors the close button to the start on small screens and to the end on larger ones
    private fun handleContainerCloseButtonPosition() {
        (containerCloseButton.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            when (deviceInfo.getContainerStyle(requireContext())) {
                // Start and end are set as a pair so that only one horizontal anchor is active;
                // any other style keeps the constraints from the layout.
                DeviceInfo.ContainerStyle.XS, DeviceInfo.ContainerStyle.S -> {
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                }
                DeviceInfo.ContainerStyle.M, DeviceInfo.ContainerStyle.L, DeviceInfo.ContainerStyle.XL -> {
                    params.startToStart = ConstraintLayout.LayoutParams.UNSET
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        // Clears the view model's fragmentRef before the fragment is destroyed.
        viewModel.fragmentRef.clear()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // restore previous orientation
        savedOrientation?.let {
            activity?.requestedOrientation = it
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on every pause; onStart sets it again only when the mapping returns a source.
        source = null
        lmdEditorialSchemeService.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        arguments?.run {
            // From API 33 on, the typed BundleCompat getter is used; below that, the untyped
            // getter is used with a cast, so a value of the wrong type reads as null.
            val navigationInfo: NavigationInfo? =
                if (AndroidVersions.isApi33OrLater()) BundleCompat.getParcelable(this, KEY_NAVIGATION_INFO, NavigationInfo::class.java)
                else getParcelable<Parcelable>(KEY_NAVIGATION_INFO) as? NavigationInfo

            // The stored info is then replaced by one holding only the stripped deeplink, so a
            // later onStart maps this reduced value.
            navigationInfo?.let {
                val source = lmdEditorialModuleConfiguration.mapToSource(navigationInfo)
                // A null mapping keeps whatever source was already set.
                if (source != null) {
                    this@EditorialFullscreenFragment.source = source
                }

                // Keep only the stripped deeplink in the stored navigation info
                arguments?.putParcelable(
                    KEY_NAVIGATION_INFO,
                    NavigationInfo(it.deeplinkInfo?.stripOpeningMode(), null, null)
                )
            }
        }
    }

    /**
     * Waits 100 ms, then calls the page's own close function; with no web view it only waits.
     */
    private suspend fun closeFullscreen() {
        // Short delay before asking the web content to close its fullscreen mode
        delay(CLOSE_FULLSCREEN_ANIMATION_DELAY_MS)

        articleWebView?.evaluateJavascript("lmd.closeFullscreen()")
    }

    fun canDismissBySwipe(): Boolean = false

    companion object {

        /**
         * KEY_NAVIGATION_INFO is both read and rewritten in onStart; ARG_INITIATED_BY_SWIPE is
         * internal so callers in the module can set it.
         */
        private const val ARG_EDITORIAL_UUID = "editorial.uuid"
        private const val ARG_ELEMENT_ID = "editorial_element_id"
        internal const val ARG_INITIATED_BY_SWIPE = "initiated_by_swipe"
        private const val KEY_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"
        /**
         * All three values are in milliseconds: a 200 fade-out, a 1200 fade-in and a 100 delay
         * before closing.
         */
        private const val FADEOUT_ANIMATION_DURATION = 200L
        private const val FADEIN_ANIMATION_DURATION = 1200L
        private const val CLOSE_FULLSCREEN_ANIMATION_DELAY_MS = 100L
    }
}
