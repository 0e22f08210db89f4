/*
 * Hosts an editorial pager as its only child fragment and passes analytics sources down to it.
 * Dependencies are injected in onAttach from a component built with the tab description parsed
 * from the arguments, so the arguments must hold a valid tab before the fragment attaches.
 * onCreate adds the pager to the container once. onViewCreated wires the view references and binds
 * the view model's live data to an observer and a renderer. onStart and onResume push any pending
 * source to the child, while the toolbar and no-account callbacks track events or navigate through
 * the injected controller.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.analytics.source.TabCourrierSource
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar
import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.setTabType
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabType
import com.evdarix.courrierinternationallemag.features.moncourrier.MonCourrierFragmentModule
import com.evdarix.courrierinternationallemag.features.moncourrier.MonCourrierViewModel
import com.evdarix.courrierinternationallemag.features.moncourrier.MonCourrierViewStateRenderer
import com.evdarix.courrierinternationallemag.features.moncourrier.ui.MonCourrierNoAccountView
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject
import unnamed.ModuleConfiguration as PrivacyConfiguration

class MonCourrierFragment : Fragment(),
    Completable2,
    AnalyticsSourceHolder,
    AnalyticsSourceProvider,
    CriToolbar.CriToolbarCallback,
    Dismissible {

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var sessionManager: NightModeSettings

    @Inject
    lateinit var viewModel: MonCourrierViewModel

    @Inject
    lateinit var preferences: PrivacyConfiguration

    @Inject
    lateinit var webviewService: ItemRegistry

    /**
     * Resolved on first read through the injected registry, so it must not be read before onAttach
     * has run the injection; onCreate and getTitle both read it after that point.
     */
    val webviewTag: String by lazy {
        webviewService.getName(MonCourrierFragment::class.java.simpleName)
    }

    lateinit var monCourrierNoAccountView: MonCourrierNoAccountView
    lateinit var container: FrameLayout
    lateinit var toolbar: CriToolbar

    /**
     * Pending source: it holds a value only until a child that accepts a source exists, then the
     * setter forwards it and resets this field to null.
     */
    private var currentSource: AnalyticsSource? = null

    override var source: AnalyticsSource?
        get() = currentSource
        set(value) {
            currentSource = value
            // Only an added fragment may touch childFragmentManager; when the first child is not a
            // source holder, the value stays pending so onStart can try again.
            if (value != null && isAdded) {
                (childFragmentManager.fragments.getOrNull(0) as? AnalyticsSourceHolder)?.let {
                    it.source = value
                    // Cleared after forwarding so the next onStart does not hand the same source
                    // to the child again.
                    currentSource = null
                }
            }
        }

    override val analyticsSource: AnalyticsSource get() = TabCourrierSource

    override fun getTitle(): String = webviewTag

    override fun isSelected() = true

    val navigationInfo: NavigationInfo?
        get() = arguments?.let {
            // API 33 and later use the typed lookup; older versions read an untyped Parcelable and
            // cast it, which gives null when the key is missing or holds another type.
            if (AndroidVersions.isApi33OrLater()) {
                it.getParcelableCompat<NavigationInfo>(ARGUMENT_NAVIGATION_INFO)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARGUMENT_NAVIGATION_INFO) as? NavigationInfo
            }
        }

    /**
     * Rebuilt from the arguments on every read, so each access parses the bundle again; onCreate
     * reads it four times and onSubscribeClicked twice. Throws IllegalStateException when the type
     * key is not the mon-courrier tab or when id, hash or pages are missing, while title, icon,
     * navigation, analytics fields and filter may be null.
     */
    val pagerTabBarItem: PagerTabBarItem
        get() {
            val arguments = arguments
            val type = arguments?.getString(TAB_TYPE)
            val id = arguments?.getString(TAB_ID)
            val title = arguments?.getString(TAB_TITLE)
            val navigation = arguments?.let {
                if (AndroidVersions.isApi33OrLater()) {
                    it.getParcelableCompat<NavigationConfiguration>(TAB_NAVIGATION)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(TAB_NAVIGATION) as? NavigationConfiguration
                }
            }
            val icon = arguments?.let {
                if (AndroidVersions.isApi33OrLater()) {
                    it.getParcelableCompat<ReusableIllustration>(TAB_ICON)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(TAB_ICON) as? ReusableIllustration
                }
            }
            val analytics = arguments?.getString(TAB_ANALYTICS_IDENTIFIER)
            @Suppress("UNCHECKED_CAST")
            val analyticsData = arguments?.getBundle(TAB_ANALYTICS_DATA)?.let {
                it.toMap()
            } as? Map<String, Any>
            val hash = arguments?.getString(TAB_HASH)
            val parsingFilter = arguments?.let {
                if (AndroidVersions.isApi33OrLater()) {
                    it.getParcelableCompat<StreamFilter>(TAB_PARSING_FILTER)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(TAB_PARSING_FILTER) as? StreamFilter
                }
            }
            val pagerItems = arguments?.let {
                if (AndroidVersions.isApi33OrLater()) {
                    it.getParcelableListCompat<PagerItem>(TAB_PAGER_ITEMS)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayList(TAB_PAGER_ITEMS)
                }
            }

            // Checked first, so a bundle for another tab type fails here even when every other
            // field is present; a null type fails as well.
            if (type != TabType.MON_COURRIER.nameKey) {
                error("MonCourrierFragment must have a PagerTabBarItem in its bundle.")
            }

            checkNotNull(
                id,
                lazyMessage = {
                    "MonCourrierFragment must have a PagerTabBarItem with an unique id."
                }
            )

            checkNotNull(
                hash,
                lazyMessage = {
                    "MonCourrierFragment must have a PagerTabBarItem with a hash."
                }
            )

            checkNotNull(
                pagerItems,
                lazyMessage = {
                    "MonCourrierFragment must have a PagerTabBarItem with pages."
                }
            )

            // The checkNotNull calls above smart-cast id, hash and pagerItems to non-null for this
            // constructor.
            return PagerTabBarItem(
                type = setTabType(type),
                id = id,
                tabTitle = title,
                tabIcon = icon,
                navigation = navigation,
                analyticsIdentifier = analytics,
                analyticsData = analyticsData,
                hash = hash,
                parsingFilter = parsingFilter,
                pages = pagerItems
            )
        }

    /**
     * Injection runs right after super.onAttach and before onCreate, which relies on the injected
     * registry through webviewTag; reading pagerTabBarItem here makes a malformed bundle fail at
     * attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerMonCourrierComponent.builder()
            .appComponent(getActivityStore())
            .monCourrierFragmentModule(MonCourrierFragmentModule(this, pagerTabBarItem))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(false)
        super.onCreate(savedInstanceState)

        val navigationInfo = navigationInfo
        val webviewTag = webviewTag
        // Falls back to an article configuration when the key is absent or holds an unexpected
        // type.
        val editorialConfiguration: EditorialConfiguration = arguments?.let {
            if (AndroidVersions.isApi33OrLater()) {
                it.getParcelableCompat<EditorialConfiguration>(EXTRA_EDITORIAL_PARAMETERS)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_EDITORIAL_PARAMETERS) as? EditorialConfiguration
            }
        } ?: EditorialConfiguration.EditorialArticleConfiguration()
        // The pager receives the type key as its tab title, not the optional title read from the
        // arguments.
        val tabTitle = pagerTabBarItem.type.nameKey
        val analyticsIdentifier = pagerTabBarItem.analyticsIdentifier
        val analyticsData = pagerTabBarItem.analyticsData
        val hash = pagerTabBarItem.hash
        val editorialPagerFragment = EditorialPagerFragment.newInstance(
            webviewTag,
            editorialConfiguration,
            tabTitle,
            analyticsIdentifier,
            analyticsData,
            hash,
            navigationInfo,
        )
        // Writes the navigation info into the child's arguments under the same key this fragment
        // uses; the call is skipped when the child has no arguments Bundle.
        editorialPagerFragment.arguments?.putParcelable(ARGUMENT_NAVIGATION_INFO, navigationInfo)
        // After recreation the child fragment manager restores the pager on its own, so adding it
        // only on a fresh start keeps a second pager out of the container.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(com.appsflyer.R.id.container, editorialPagerFragment)
            .commit()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_mon_courrier, container, false)

    override fun onPause() {
        super.onPause()
        // Removing the flag on pause means it is seen only until the fragment first leaves the
        // foreground.
        arguments?.remove(EXTRA_BACK_FROM_CLEAR_FLAGS)
    }

    /**
     * The activity's source is applied here and then cleared on the activity, so a single resume
     * consumes it.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AnalyticsSourceHolder)?.source?.let { source = it }
        (activity as? AnalyticsSourceHolder)?.source = null
    }

    override fun onStart() {
        super.onStart()
        // Reassigning the pending value retries forwarding now that the child may have been added.
        source = currentSource
        navigationInfo?.let {
            val newSource = it.fromNavigationInfo
            // A source carried in the navigation info overrides the pending one.
            if (newSource != null) {
                source = newSource
            }
            // Replaces the stored info with one that keeps only the deeplink info, stripped of its
            // opening mode, and null for the other two fields, so later reads of navigationInfo
            // see this reduced value.
            arguments?.putParcelable(
                ARGUMENT_NAVIGATION_INFO,
                NavigationInfo(it.deeplinkInfo?.stripOpeningMode(), null, null)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
        toolbar = view.findViewById<CriToolbar>(R.id.toolbar)

        monCourrierNoAccountView = view.findViewById(R.id.mon_courrier_no_account_view)
        container = view.findViewById(com.appsflyer.R.id.container)

        // Both observers are bound to the view lifecycle, so they stop at onDestroyView and are
        // registered again for each new view.
        viewModel.configUserLiveDataView.observe(viewLifecycleOwner, MonCourrierStateObserver(this))
        viewModel.stateLiveData.observe(viewLifecycleOwner, MonCourrierViewStateRenderer(this))

        monCourrierNoAccountView.listener = MonCourrierNoAccountListener(fragment = this)

        // The view model follows the fragment's lifecycle, not the view's; LifecycleRegistry
        // ignores a second addObserver with the same observer, so recreating the view does not
        // register it twice.
        lifecycle.addObserver(viewModel)
    }

    companion object {
        /**
         * Shared key: it holds this fragment's navigation info and is also written into the
         * pager's arguments.
         */
        private const val ARGUMENT_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"
        /**
         * The editorial keys must match the ones used to write the tab into the bundle, since
         * pagerTabBarItem reads them back.
         */
        private const val TAB_TYPE = "editorial.type"
        private const val TAB_ID = "editorial.id"
        private const val TAB_TITLE = "editorial.tab_title"
        private const val TAB_NAVIGATION = "editorial.navigation"
        private const val TAB_ICON = "editorial.tab_icon"
        private const val TAB_ANALYTICS_IDENTIFIER = "editorial.analytics_identifier"
        private const val TAB_ANALYTICS_DATA = "editorial.analytics_data"
        private const val TAB_HASH = "editorial.hash"
        private const val TAB_PARSING_FILTER = "editorial.parsing_filter"
        private const val TAB_PAGER_ITEMS = "editorial.pager_items"
        private const val EXTRA_EDITORIAL_PARAMETERS = "editorial.editorial_configuration"
        private const val EXTRA_BACK_FROM_CLEAR_FLAGS = "extra_back_from_clear_flags"
    }

    /**
     * Tracks the click with the tab's analytics data before navigating; the deeplink is null when
     * the tab has no navigation configuration, and that null is passed on unchanged.
     */
    override fun onSubscribeClicked() {
        val analyticsSource = TabCourrierSource
        viewModel.track(
            AnalyticsEvent2(
                analyticsEvent = AnalyticsDataHolder(providerData = pagerTabBarItem.analyticsData),
                analyticsSource = analyticsSource
            )
        )
        val subscriptionDeeplink = pagerTabBarItem.navigation?.subscriptionDeeplink
        // Only the middle field is filled, with this tab's source key.
        val navigateInfo = NavigationInfo(null, analyticsSource.key, null)
        navigationController.openSubscriptionDeeplink(activity, navigateInfo, subscriptionDeeplink, false)
    }

    override fun onUserMenuClicked() {
        navigationController.openSettings(
            NavigationInfo(null, TabCourrierSource.key, null)
        )
    }

    override fun onDone() {
        // childFragmentManager throws when the fragment is not attached, so a detached fragment
        // returns early.
        if (!isAdded) return
        // Only the first child counts; any other type, or no child at all, leaves the scroll
        // position untouched.
        when (val fragment = childFragmentManager.fragments.getOrNull(0)) {
            is EditorialPagerFragment -> {
                fragment.scrollToTop()
            }
            is EditorialContentFragment -> {
                fragment.scrollToTop()
            }
        }
    }
}
