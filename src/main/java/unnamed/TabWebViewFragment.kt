/*
 * Tab fragment that rebuilds a web tab item from its argument bundle and hosts an editorial pager
 * as its only child in the container view. Dagger injection runs in onAttach, before anything
 * reads the injected services, and the tag, item and configuration derived from the arguments feed
 * the pager built in onCreate. An analytics source is held until the fragment is added and then
 * handed to the first child. It can come from the activity on resume or from navigation info on
 * start. Toolbar callbacks track analytics and route to login or subscription through the
 * navigation controller.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.appbar.AppBarLayout
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar
import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabType
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.WebTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.setTabType
import com.evdarix.courrierinternationallemag.features.webview.TabWebViewFragmentModule
import fr.torralio.editorial.features.anaytics.TabWebViewSource
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject
import unnamed.NavigationController as EditorialNavigationController
import unnamed.Analytics as LMDEditorialAnalyticsService
import unnamed.ConfigurationUserViewModel as TabWebViewModel

/**
 * Tab displaying web content through an editorial pager.
 */
class TabWebViewFragment :
    Fragment(),
    Completable2,
    AnalyticsSourceHolder,
    AnalyticsSourceProvider,
    CriToolbar.Callback,
    Dismissible {

    /**
     * Pending source: the setter hands it to the first child when that child is an
     * AnalyticsSourceHolder, then clears the backing field, so the getter returns null once the
     * value has been delivered.
     */
    override var source: AnalyticsSource? = null
        set(value) {
            field = value
            // Without the isAdded guard, childFragmentManager would throw on a detached fragment,
            // so a value set early stays stored until onStart assigns it again.
            if (value != null && isAdded) {
                childFragmentManager.fragments
                    .getOrNull(0)
                    ?.let { it as? AnalyticsSourceHolder }
                    ?.let {
                        it.source = value
                        field = null
                    }
            }
        }

    /**
     * The value comes from the injected webviewService, so reading webViewTag before onAttach has
     * injected would throw UninitializedPropertyAccessException; the first result is cached.
     */
    private val webViewTagLazy = lazy { webviewService.getName(TabWebViewFragment::class.java.simpleName) }
    val webViewTag: String by webViewTagLazy

    override fun getTitle(): String = webViewTag

    /**
     * Parsed from the arguments on every read, falling back to a default article configuration
     * when the key is absent.
     */
    val editorialConfiguration: EditorialConfiguration
        get() = arguments?.parcelableCompat<EditorialConfiguration>("editorial.editorial_configuration")
            ?: EditorialConfiguration.EditorialArticleConfiguration()

    /**
     * onStart overwrites this argument, so later reads return the reduced info written there.
     */
    val navigationInfo: NavigationInfo?
        get() = arguments?.parcelableCompat<NavigationInfo>("lmd_navigation_controller_arg_navigation_info")

    /**
     * Rebuilt from the bundle on every access, from onAttach, onCreate and onSubscribeClicked.
     * Throws IllegalStateException when the type is not the web view key or when the id, hash or
     * content URL is missing. The other fields may be null.
     */
    val webTabBarItem: WebTabBarItem
        get() {
            val type = arguments?.getString("editorial.type")
            val id = arguments?.getString("editorial.id")
            val tabTitle = arguments?.getString("editorial.tab_title")
            val navigation = arguments?.parcelableCompat<NavigationConfiguration>("editorial.navigation")
            val tabIcon = arguments?.parcelableCompat<ReusableIllustration>("editorial.tab_icon")
            val analyticsIdentifier = arguments?.getString("editorial.analytics_identifier")
            // The safe cast only checks that the value is a Map, because generic entry types are
            // not verified at runtime.
            @Suppress("UNCHECKED_CAST")
            val analyticsData = arguments?.getBundle("editorial.analytics_data")
                ?.let { bundle -> bundle.toMap() } as? Map<String, Any>
            val hash = arguments?.getString("editorial.hash")
            val parsingFilter = arguments?.parcelableCompat<StreamFilter>("editorial.parsing_filter")
            val contentUrl = arguments?.getString("editorial.content_url")
            // A null type also fails this comparison, and each error call smart-casts the checked
            // value to non-null for the constructor below.
            if (type != TabType.WEB_VIEW.nameKey) {
                error("TabWebViewFragment must have a WebTabBarItem in its bundle.")
            }
            if (id == null) {
                error("TabWebViewFragment must have a WebTabBarItem with an unique id.")
            }
            if (hash == null) {
                error("TabWebViewFragment must have a WebTabBarItem with a hash.")
            }
            if (contentUrl == null) {
                error("TabWebViewFragment must have a WebTabBarItem with an articleId.")
            }
            return WebTabBarItem(
                setTabType(type),
                id,
                tabTitle,
                navigation,
                tabIcon,
                analyticsIdentifier,
                analyticsData,
                hash = hash,
                parsingFilter = parsingFilter,
                contentUrl = contentUrl,
            )
        }

    @Inject
    lateinit var navigationController: EditorialNavigationController

    @Inject
    lateinit var tracker: LMDEditorialAnalyticsService

    @Inject
    lateinit var schemeService: UserSettingsService

    @Inject
    lateinit var webviewService: WebviewService

    @Inject
    lateinit var viewModel: TabWebViewModel

    lateinit var toolbar: CriToolbar

    /**
     * Constant true, so isSelected always reports true.
     */
    private val analyticsEnabled: Boolean = true

    /**
     * Get the [AnalyticsSource] for this page.
     */
    override val analyticsSource: AnalyticsSource get() = TabWebViewSource

    override fun isSelected(): Boolean = analyticsEnabled

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The module is built from webTabBarItem, so a malformed bundle already throws here at
        // attach time.
        DaggerTabWebViewFragmentComponent.builder()
            .tabWebViewFragmentModule(TabWebViewFragmentModule(this, webTabBarItem))
            .appComponent(AppComponentProvider.get(this))
            .build()
            .inject(this)
    }

    /**
     * @see [Fragment.onCreate]
     */
    @SuppressLint("LMDFragmentLifecycleDetector")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured before onStart replaces this argument with a reduced NavigationInfo.
        val navigationDestination = navigationInfo

        if (webTabBarItem.contentUrl == null) {
            error("TabWebViewFragment must have a WebTabBarItem with an articleId.")
        }
        // This runs only on the first onCreate; on recreation the restored pager is kept in the
        // container.
        if (savedInstanceState == null) childFragmentManager.commit {
            // The pager gets the tag, configuration, type key, analytics identifier and data, hash
            // and destination from this fragment's arguments.
            replace(
                R.id.container,
                EditorialPagerFragment.newInstance(
                    webViewTag,
                    editorialConfiguration,
                    webTabBarItem.type.nameKey,
                    webTabBarItem.analyticsIdentifier,
                    webTabBarItem.analyticsData,
                    webTabBarItem.hash,
                    navigationDestination,
                ).apply {
                    // The destination is also written into the pager's own arguments under the key
                    // this fragment reads its navigation info from.
                    arguments?.putParcelable("lmd_navigation_controller_arg_navigation_info", navigationDestination)
                },
            )
        }
    }

    /**
     * @see [Fragment.onCreateView]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Menu participation is enabled each time the view is created.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_tab_web_view, container, false)
    }

    /**
     * @see [Fragment.onStart]
     */
    override fun onStart() {
        super.onStart()
        // Assigning the current value re-runs the setter, so a source stored while the fragment
        // was not added, or while it had no child, now reaches the pager.
        source = source
        // A source carried by the navigation info takes precedence and is handed to the child in
        // the same way.
        navigationInfo?.let { navigationDestination ->
            navigationDestination.fromNavigationInfo?.let { source = it }

            arguments?.let {
                // The stored info is replaced with one that keeps only the deeplink info passed
                // through stripOpeningMode, with the other two arguments null. Later starts and
                // recreations read this reduced value instead of the original.
                it.putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(navigationDestination.deeplinkInfo?.stripOpeningMode(), null, null)
                )
            }
        }
    }

    /**
     * @see [Fragment.onPause]
     */
    override fun onPause() {
        super.onPause()
        // Removing the flag on every pause keeps it from outliving the current visible period.
        arguments?.remove("extra_back_from_clear_flags")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppBarLayout>(R.id.appbar_layout)
        toolbar = view.findViewById(R.id.toolbar)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.userStateLiveData.observe(
            viewLifecycleOwner,
            ToolbarSetupCallback(
                this,
            ),
        )
    }

    /**
     * @see [Fragment.onResume]
     */
    override fun onResume() {
        // The activity's source is taken and then cleared on the activity, so it is consumed once.
        // The fragment is added by now, so the setter forwards it to the pager immediately.
        super.onResume()
        (activity as? AnalyticsSourceHolder)?.source?.let { source = it }
        (activity as? AnalyticsSourceHolder)?.source = null
    }

    override fun onUserMenuClicked() {
        // Login is opened with navigation info that carries this tab's source key.
        navigationController.openLogin(NavigationInfo(null, TabWebViewSource.key, null), false)
    }

    override fun onSubscribeClicked() {
        // The event is tracked with this item's analytics data before navigation. A null
        // subscription deeplink is passed through unchanged.
        val currentSource = TabWebViewSource
        viewModel.track(AnalyticsEvent2(AnalyticsDataHolder(webTabBarItem.analyticsData), currentSource))
        val subscriptionDeeplink = webTabBarItem.navigation?.subscriptionDeeplink
        navigationController.openSubscriptionDeeplink(
            activity,
            NavigationInfo(null, currentSource.key, null),
            subscriptionDeeplink,
            false,
        )
    }

    override fun onDone() {
        // childFragmentManager throws when the fragment is detached, and the call is forwarded
        // only when the first child is the editorial pager.
        if (!isAdded) return
        childFragmentManager.fragments.getOrNull(0)?.let {
            (it as? EditorialPagerFragment)?.onDone()
        }
    }
}

/**
 * Reads a [Parcelable] of type [T] from the bundle, using the typed API where available.
 */
private inline fun <reified T : Parcelable> Bundle.parcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and above the typed lookup is used; older versions use the deprecated untyped
        // call, where the safe cast yields null on a type mismatch.
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
