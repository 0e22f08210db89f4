/*
 * A fragment that shows a web view, taken from the injected view model, inside the subscription
 * layout under a progress overlay, and then starts the loading task. Dependencies are injected in
 * onAttach, which must run before onCreateView and onViewCreated use them. onCreateView builds the
 * layout and attaches the web view, and onViewCreated wires the listeners, observes UI state and
 * launches the load. The analytics source changes only through the source setter: onStart sets it
 * from the navigation arguments and onPause clears it.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.SubscriptionSource
import fr.torralio.settings.features.settings.ViewState
import fr.torralio.settings.features.subscription.di.SubscriptionFragmentModule
import java.util.Date
import javax.inject.Inject
import unnamed.AppVarsConfiguration as SubscriptionApplicationVarsService
import unnamed.LmdWebView as WebContentView
import unnamed.WebviewConfig as SubscriptionVars

class Presenter :
    Fragment(), AnalyticsSourceProvider, AnalyticsSourceHolder, Dismissible {

    @Inject
    lateinit var settingsConfiguration: SettingsConfiguration
    @Inject
    lateinit var subscriptionVars: SubscriptionVars
    @Inject
    lateinit var settingsSchemeService: SettingsSchemeService
    @Inject
    lateinit var viewModel: ArticleState
    @Inject
    lateinit var subscriptionApplicationVarsService: SubscriptionApplicationVarsService
    @Inject
    lateinit var subscriptionNavigator: NightModeSettings
    @Inject
    lateinit var errorBuilder: ErrorBuilder

    /**
     * Null when obtainWebView throws or returns another type, so every later use goes through a
     * safe call.
     */
    var webView: WebContentView? = null

    /**
     * Assigned in onCreateView and read in onViewCreated; reading them earlier throws because they
     * are lateinit.
     */
    lateinit var subscriptionProgressbarContainer: ConstraintLayout
    lateinit var subscriptionProgressbar: ContentLoadingProgressBar
    var alertDialog: AlertDialog? = null

    /**
     * Computed on first read, which needs viewModel, so getTitle must not run before onAttach
     * injects it.
     */
    private val logTag: String by lazy {
        viewModel.webviewService.getName(Presenter::class.java.simpleName)
    }
    private val selected = true

    companion object {
        private const val DEEPLINK_INFO_ARG = "lmd_navigation_controller_arg_navigation_info"
        private const val VIEW_STATE_ARG = "view_state"
        @JvmField
        val VERSION = 0
    }

    var currentSource: AnalyticsSource? = null
    override var source: AnalyticsSource?
        get() = pendingSource
        set(source) {
        // The setter keeps three values. initialSource keeps the first non-null source ever set,
        // lastSource and pendingSource take every new value, and currentSource is reset to null at
        // the end. Example: setting A, then null, then B leaves initialSource at A and
        // pendingSource at B.
        currentSource = source

        if (initialSource == null) {
            initialSource = currentSource
        }
        lastSource = currentSource
        pendingSource = source

        Logger.info("Update display source to $source")

        currentSource = null
    }

    /**
     * Falls back to SubscriptionSource whenever no source is pending, for example after onPause
     * clears it.
     */
    override val analyticsSource: AnalyticsSource get() = pendingSource ?: getDefaultSource()
    override fun getTitle(): String = logTag
    fun getDefaultSource(): AnalyticsSource = SubscriptionSource
    override fun isSelected(): Boolean = selected
    var initialSource: AnalyticsSource? = null
    var lastSource: AnalyticsSource? = null
    var pendingSource: AnalyticsSource? = null

    /**
     * Gives null when there are no arguments or the stored value is not a NavigationInfo; older
     * API levels use the untyped lookup with a safe cast.
     */
    fun getNavigationInfo(): NavigationInfo? = arguments
        ?.let {
            if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(it, DEEPLINK_INFO_ARG, NavigationInfo::class.java)
            } else {
                it.getParcelable<Parcelable>(DEEPLINK_INFO_ARG) as? NavigationInfo
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fields marked @Inject stay uninitialised until this call, so nothing may read them
        // before onAttach.
        DaggerDisplaySettingsComponent.builder().componentsDependencies(SettingsComponentProvider.getComponent(this))
            .subscriptionFragmentModule(SubscriptionFragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)

        val view = inflater.inflate(R.layout.fragment_settings_subscription,
                                    container, false)

        subscriptionProgressbarContainer = view.findViewById(R.id.subscription_progressbar_container)
        subscriptionProgressbar = view.findViewById(R.id.subscription_progressbar)

        // If obtaining or attaching the web view throws, the error is logged and shown in a
        // dialog, and the layout is still returned without the web view.
        try {
            webView = (viewModel.obtainWebView(getTitle(), "subscription-webview", false) as? WebContentView).also {
                if (it != null) {
                    // A view that already has a parent cannot be added to another, so the web view
                    // is first removed from any earlier container.
                    it.detachFromParent()
                }
                if (it != null) {
                    val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                                               ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
                        bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    it.layoutParams = params
                }
                (view as? ViewGroup)?.addView(it, 0)
            }
        } catch (e: Exception) {
            Logger.error(e)

            val errorMessage = AppError.create(errorBuilder, e)
            val wrappedErrorInfo = TrackedError.ErrorFactory.createWrappedError(errorBuilder, errorMessage)
            val dialog = DialogFactory.create(requireContext(),
                                              wrappedErrorInfo.getTitle(),
                                              wrappedErrorInfo.getDisplayMessage(),
                                              false,
                                              ErrorDialogAction(this, 1))
            dialog.show()
        }
        return view
    }

    override fun onDestroy() {
        viewModel.cache.clear()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Going through the setter also clears lastSource and pendingSource, so analyticsSource
        // returns the default until onStart sets a new source.
        source = null

        alertDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()

        getNavigationInfo()?.let { info ->
            settingsConfiguration.mapToSource(info)?.let { source = it }

            // Replaces the argument with a NavigationInfo that holds only the deeplink, with its
            // opening mode stripped, so the next onStart reads this reduced form.
            arguments?.putParcelable(
                DEEPLINK_INFO_ARG,
                NavigationInfo(info.deeplinkInfo?.stripOpeningMode(), null, null)
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity?)?.setSupportActionBar(null)

        // The overlay is made partly transparent and shown together with its progress bar.
        subscriptionProgressbarContainer.alpha = 0.4f
        subscriptionProgressbarContainer.show()
        (subscriptionProgressbar as View).show()

        webView?.setBackgroundColor(Color.TRANSPARENT)
        // The injector needs a context, which is absent once the fragment is detached.
        if (context != null) {
            webView?.appVariablesInjector = AppVarsInjector(requireContext())
        }

        webView?.listener = SubscriptionWebViewListener(this)
        webView?.requestInterceptor = SubscriptionRequestInterceptor(this)

        val stateObserver = SubscriptionStateHandler(this)
        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle rather than
        // the fragment's, so it stops when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, stateObserver)

        // Read the saved view state; the result is not used further
        val viewState = arguments?.run {
            if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(this, VIEW_STATE_ARG, ViewState::class.java)
            } else {
                getParcelable<Parcelable>(VIEW_STATE_ARG) as? ViewState
            }
        }

        val model = viewModel
        // The start date is set just before the load task is launched. The task runs on the
        // model's dispatcher in viewModelScope, so it is cancelled with the view model, not with
        // this view.
        model.displayStartDate = Date()
        model.viewModelScope.launch(
            context = model.dispatcher,
            block = SubscriptionLoadTask(model, null)
        )
    }
}
