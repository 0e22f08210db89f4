/*
 * Hosts a full-screen, non-cancelable consent dialog that renders HTML content in a web view
 * supplied by the injected view model. Dependencies are injected in onAttach; the views are then
 * built in onCreateView, which shows the loader and attaches the web view. onViewCreated wires the
 * web view and buttons, observes the view model's UI state and starts the content load. Each
 * Loading state with content is passed to applyContent, which builds and loads the page. Error
 * states either show the in-dialog error layout or dismiss the dialog. The display source set in
 * onResume is kept in a snapshot, and that snapshot is what applyContent passes when it builds the
 * page.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleNavigator
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.cmp.R
import fr.torralio.cmp.ui.di.LMDCmpDialogFragmentModule
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.CmpRequestInterceptor as RequestInterceptor
import unnamed.CmpUiEvent as State
import unnamed.CmpViewCallbacks as WebViewListener
import unnamed.JsWebView as CmpWebView

class CmpDialogFragment :
    DialogFragment(), AnalyticsSourceProvider, AnalyticsSourceHolder, Dismissible {

    /**
     * Lazy and backed by viewModel, so the first read must come after injection in onAttach;
     * onCreateView is the first place that reads it.
     */
    val logTag: String by lazy {
        viewModel.webviewService.getName(CmpDialogFragment::class.java.simpleName)
    }

    @Inject lateinit var viewModel: CmpViewModel

    @Inject lateinit var errorBuilder: Consentable

    @Inject lateinit var moduleConfiguration: CmpModuleConfiguration

    @Inject lateinit var moduleNavigator: CmpModuleNavigator

    @Inject lateinit var cmpDisplayHelper: CmpManagerContract

    /**
     * Stays null when obtainWebView throws or returns a view that is not a CmpWebView, so every
     * later use goes through a null check.
     */
    var webView: CmpWebView? = null

    private lateinit var containerCmpView: FrameLayout

    lateinit var loader: ContentLoadingProgressBar
    lateinit var errorLayout: ConstraintLayout
    private lateinit var closeBtn: ImageView
    private lateinit var titleErrorTv: AppCompatTextView
    private lateinit var messageErrorTv: AppCompatTextView
    private lateinit var retryBtn: AppCompatButton

    private var displaySource: AnalyticsSource? = null

    /** Keeps track of the last display source */
    private var previousSource: AnalyticsSource? = null

    /** Last display source, kept after [displaySource] is reset; used when building the page. */
    private var sourceSnapshot: AnalyticsSource? = null

    /**
     * Every assignment copies the value into previousSource and sourceSnapshot and then resets
     * displaySource to null, so the getter returns null after any set; assigning null in onPause
     * also clears the snapshot.
     */
    override var source: AnalyticsSource?
        get() = displaySource
        set(value) {
            displaySource = value
            previousSource = value
            sourceSnapshot = value
            Logger2.info("Update display source to $value")
            displaySource = null
        }

    override val analyticsSource: AnalyticsSource
        get() = AnalyticsSource("cmp", null)

    /**
     * Resolves once from the arguments, using the typed getSerializable on Android 13 and above; a
     * missing bundle, a missing key or a value of another type all fall back to STANDARD.
     */
    val moduleScreen: CmpModuleScreen by lazy {
        arguments
            ?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("lmdCmpDialog.moduleScreen", CmpModuleScreen::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getSerializable("lmdCmpDialog.moduleScreen")
                }
            }
            ?.let { it as? CmpModuleScreen }
            ?: CmpModuleScreen.STANDARD
    }

    override fun isSelected() = true

    override fun getTitle(): String = logTag

    /**
     * Shows the loader, hands the web view (when present) to ViewUtils.reset and hides the error
     * layout; the retry button calls this before it forces a reload.
     */
    fun showLoader() {
        loader.show()
        webView?.let { ViewUtils.reset(it) }
        ViewUtils.hide(errorLayout)
    }

    /**
     * When shouldClose is true the dialog is dismissed through the display helper and no error is
     * drawn; otherwise the loader and web view are hidden and the error's title and message fill
     * the error layout.
     */
    fun showError(error: BaseError, shouldClose: Boolean) {
        if (shouldClose) {
            cmpDisplayHelper.dismissCmp(this)
        } else {
            loader.hide()
            webView?.let { ViewUtils.hide(it) }
            titleErrorTv.text = error.getTitle()
            messageErrorTv.text = error.getDisplayMessage()
            ViewUtils.show(errorLayout)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity().applicationContext
        // The application object must implement CmpComponentProvider and expose a non-null
        // component, otherwise attaching throws and nothing is injected.
        val cmpComponent = (app as? CmpComponentProvider)?.cmpComponent
        if (cmpComponent == null) {
            throw IllegalStateException(
                "LMDCmpComponentProvider not implemented: ${requireActivity().applicationContext}"
            )
        }
        // Injection runs here, before onCreate, so every lateinit injected field can be used from
        // onCreate onward.
        DaggerCmpComponent.builder()
            .cmpComponent(cmpComponent)
            .lMDCmpDialogFragmentModule(LMDCmpDialogFragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.LMDCmp_Base_Dialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(requireContext(), R.color.lmd_cmp_overlay_background_color)
            )
        )
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Neither back nor a touch outside closes the dialog; it is closed only through the
        // display helper.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val view = inflater.inflate(R.layout.fragment_lmd_cmp, container, false)
        containerCmpView = view.findViewById(R.id.container_cmp_view)

        loader = view.findViewById(R.id.loader)
        errorLayout = view.findViewById(R.id.errorLayout)
        closeBtn = view.findViewById(R.id.closeBtn)
        titleErrorTv = view.findViewById(R.id.titleErrorTv)
        messageErrorTv = view.findViewById(R.id.messageErrorTv)
        retryBtn = view.findViewById(R.id.retryBtn)
        retryBtn.text = "Appuyer pour réessayer"

        // The loader is shown before the web view is requested, so a failure below replaces it
        // with the error layout.
        showLoader()

        dialog?.window?.let { window ->
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView, FragmentResultInsetsListener(view))
        }

        try {
            webView =
                viewModel.obtainWebView(
                    id = logTag,
                    contentId = "cmp-webview",
                    forceRefresh = false,
                ) as? CmpWebView
            containerCmpView.addView(webView)
        } catch (e: Exception) {
            Logger2.error(e)
            // Passes shouldClose as false, so a web view failure keeps the dialog open and shows
            // the retry layout.
            showError(TrackedError.createError(errorBuilder, AppError.from(errorBuilder, e)), false)
        }

        return view
    }

    override fun onDestroy() {
        // Clears the view model's cache when the fragment itself is destroyed, not merely its
        // view.
        viewModel.cache.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.onPause()
        webView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        source = null
    }

    override fun onResume() {
        super.onResume()

        // Uses the typed getParcelable on Android 13 and above and a cast otherwise; a missing
        // bundle or key leaves the source unchanged.
        arguments?.let { args ->
            val navigationInfo: NavigationInfo? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
                } else {
                    @Suppress("DEPRECATION") args.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
                }

            navigationInfo?.let {
                // The source is assigned only when the configuration maps the navigation info to a
                // non-null value.
                moduleConfiguration.mapToSource(it)?.let { source = it }

                // Replaces the stored argument with one that keeps only the deeplink with its
                // opening mode stripped, so a later resume reads this reduced info instead of the
                // original.
                args.putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(it.deeplinkInfo?.stripOpeningMode(), null, null)
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.defaultInterfaceName = moduleConfiguration.webViewJSInterfaceName
        webView?.requestInterceptor = RequestInterceptor(this)
        webView?.listener = WebViewListener(this)

        // Observing with viewLifecycleOwner ties delivery to the view's lifetime; states other
        // than the three handled here do nothing.
        viewModel
            .uiState
            .observe(
                viewLifecycleOwner,
                Observer<State> { state ->
                    when (state) {
                        is State.Loading -> {
                            state.content?.let { applyContent(it) }
                        }
                        is State.Error -> {
                            state.error?.let { showError(it, state.shouldClose) }
                        }
                        is State.NoContent -> {
                            cmpDisplayHelper.dismissCmp(this)
                        }
                        else -> {}
                    }
                }
            )

        viewLifecycleOwner.lifecycleScope.launch {
            // The first load is not forced; the retry button repeats it with force set to true.
            viewModel.loadContent(force = false)
        }

        retryBtn.setOnClickListener {
            showLoader()

            viewLifecycleOwner.lifecycleScope.launch { viewModel.loadContent(force = true) }
        }
        closeBtn.setOnClickListener {
            // On any screen other than STANDARD, the vendor list is closed and the dialog
            // dismissed; in every case the deeplink returned by cancelManageClick, if not null, is
            // then opened.
            if (moduleScreen != CmpModuleScreen.STANDARD) {
                viewModel.onVendorListClose()
                cmpDisplayHelper.dismissCmp(this)
            }

            viewModel.cancelManageClick()?.let(moduleNavigator::navigateToDeeplink)
        }
        // Runs in the view model's scope with its context, so this work is not tied to the view's
        // lifecycle the way the loads above are.
        viewModel.viewModelScope.launch(viewModel.viewModelContext) {
            viewModel.startModuleScreen(moduleScreen)
        }
    }

    private fun applyContent(content: HtmlContent.Content) {
        // Content that arrives with no web view is ignored.
        val webView = webView ?: return

        val date = DateUtils.formatDate(Date())

        // Configure content
        ColorResolver.resolve(
            content.appearance.backgroundColor,
            moduleConfiguration.nightModeToClassName
        )?.let { color ->
            try {
                // A resolved color that the web view rejects is only logged, and the page is still
                // loaded.
                webView.setBackgroundColor(color.toInt())
            } catch (e: IllegalArgumentException) {
                Logger2.error(e, "Invalid background_color for web content.")
            }
        }
        webView.baseUrl = content.baseUrl
        // A null subscription info counts as not active, so the page is loaded; only an active
        // subscription skips loading and just hides the loader and error layout.
        if (viewModel.getSubscriptionInfo?.isActive != true) {
            webView.loadHtml(
                ((moduleConfiguration.webviewReadyTimeout ?: 10.0) * 1000).toLong(),
                viewModel.buildHtml(
                    htmlTemplate = content.html,
                    date = date,
                    sourceSnapshot?.value,
                    DateUtils.formatDate(content.date),
                    templateVars = content.templateVars
                ),
                moduleConfiguration.protectedMediaIdAllowedDomains
            )
        }
        else {
            loader.hide()
            ViewUtils.hide(errorLayout)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
