/*
 * Hosts one editorial pager tab: it rebuilds a PagerTabBarItem from its argument bundle, injects
 * its dependencies from that item, and embeds an EditorialPagerFragment as its single child in
 * R.id.container. The host must be given arguments before it attaches, because injection in
 * onAttach and the child created in onCreate both read them. Analytics sources arriving from the
 * activity or from navigation arguments are kept in heldSource until a child holder can take them.
 * Toolbar clicks are tracked and turned into navigation calls, and onDone is passed on to the
 * child.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar
import com.evdarix.courrierinternationallemag.features.configuration.model.application.NavigationConfiguration
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.PagerTabBarItem
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.setTabType
import com.evdarix.courrierinternationallemag.features.configuration.model.tabbar.TabType
import com.evdarix.courrierinternationallemag.features.pager.TabPagerFragmentModule
import fr.torralio.editorial.features.anaytics.PagerWebViewSource
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.filters.StreamFilter
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject
import unnamed.ConfigurationUserViewModel as PagerViewModel

/**
 * A [Fragment] that acts as a wrapper for a pager editorial tab [EditorialPagerFragment].
 * Requires a [PagerTabBarItem] to be initialized.
 */
class TabPagerFragment : Fragment(), Completable2, AnalyticsSourceHolder, AnalyticsSourceProvider,
    CriToolbar.CriToolbarCallback, Dismissible {
    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var appConfigService: DeviceInfo

    @Inject lateinit var consentRepository : NightModeSettings

    @Inject lateinit var webviewService : ItemRegistry

    lateinit var toolbar: CriToolbar

    @Inject
    lateinit var viewModel: PagerViewModel

    /**
     * Lazy so that webviewService is read only after onAttach has injected it; the first access is
     * in onCreate.
     */
    val webViewId: String by lazy {
        webviewService.getName(TabPagerFragment::class.java.simpleName)
    }

    /**
     * Holds a source that could not be handed to the child yet; it is cleared once the child takes
     * it.
     */
    private var heldSource: AnalyticsSource? = null

    private val analyticsEnabled: Boolean = true

    private var pagerTransactionCommitted = false

    /**
     * First child fragment, or null when the child fragment manager is not available.
     */
    private val childFragment: Fragment?
        get() = try {
            // childFragmentManager throws when the fragment has no host, which the catch turns
            // into null; index 0 is the pager added in onCreate.
            childFragmentManager.fragments.getOrNull(0)
        } catch (e: Exception) {
            // Fragment has not been attached yet.
            null
        }

    /**
     * Falls back to a default EditorialArticleConfiguration when the argument is missing.
     */
    private val editorialConfiguration: EditorialConfiguration
        get() = arguments?.getParcelableCompat<EditorialConfiguration>("editorial.editorial_configuration")
            ?: EditorialConfiguration.EditorialArticleConfiguration()

    /**
     * Navigation info passed as arguments.
     */
    private val navigationInfo: NavigationInfo?
        get() {
            return arguments?.getParcelableCompat("lmd_navigation_controller_arg_navigation_info")
        }

    /**
     * get the [PagerTabBarItem] associated to this fragment from the arguments.
     */
    val pagerTabBarItem: PagerTabBarItem
        get() {

            // Every access parses the arguments again, so each read of this property builds a new
            // item.
            val type = arguments?.getString("editorial.type")
            val id = arguments?.getString("editorial.id")
            val title = arguments?.getString("editorial.tab_title")
            val navigation = arguments?.getParcelableCompat<NavigationConfiguration>("editorial.navigation")
            val icon = arguments?.getParcelableCompat<ReusableIllustration>("editorial.tab_icon")
            val analyticsIdentifier = arguments?.getString("editorial.analytics_identifier")
            val analyticsDataBundle = arguments?.getBundle("editorial.analytics_data")
            // If the converted map cannot be cast to Map<String, Any?>, analyticsData becomes null
            // and no exception is thrown.
            val analyticsData = analyticsDataBundle?.let {
                return@let it.toMap()
            } as? Map<String, Any?>
            val hash = arguments?.getString("editorial.hash")
            val streamFilter = arguments?.getParcelableCompat<StreamFilter>("editorial.parsing_filter")
            val pagerItems = arguments?.getParcelableListCompat<PagerItem>("editorial.pager_items")

            // The checks run in order (type must equal PAGER's nameKey, then id, hash and pages
            // must be present), and the first one that fails decides the message. Title, icon,
            // navigation, analytics fields and filter may be null.
            if (type != null && type == TabType.PAGER.nameKey) {
                if (id != null) {
                    if (hash != null) {
                        if (pagerItems != null) {
                            return PagerTabBarItem(
                                type = setTabType(type),
                                id = id,
                                tabTitle = title,
                                tabIcon = icon,
                                navigation = navigation,
                                analyticsIdentifier = analyticsIdentifier,
                                analyticsData = analyticsData,
                                hash = hash,
                                parsingFilter = streamFilter,
                                pages = pagerItems
                            )
                        }
                        else throw IllegalStateException("TabPagerFragment must have a PagerTabBarItem with pages.")
                    }
                    else throw IllegalStateException("TabPagerFragment must have a PagerTabBarItem with a hash.")
                }
                else throw IllegalStateException("TabPagerFragment must have a PagerTabBarItem with an unique id.")
            }
            else {
                throw IllegalStateException("TabPagerFragment must have a PagerTabBarItem in its bundle.")
            }
        }

    // region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once into a local so the same value is passed to newInstance and also written into
        // the child's arguments.
        val navigationInfo = navigationInfo
        val editorialFragment = EditorialPagerFragment.newInstance(
            id = webViewId,
            editorialConfiguration = editorialConfiguration,
            tabType = pagerTabBarItem.type.nameKey,
            analyticsIdentifier = pagerTabBarItem.analyticsIdentifier,
            analyticsData = pagerTabBarItem.analyticsData,
            hash = pagerTabBarItem.hash,
            navigationInfoBundle = navigationInfo
        )
        editorialFragment.arguments?.putParcelable("lmd_navigation_controller_arg_navigation_info", navigationInfo)

        // On re-creation the child fragment manager restores the existing child, so a new pager is
        // added only on a first creation.
        if (savedInstanceState == null) childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                editorialFragment
            )
            .commit()
        pagerTransactionCommitted = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_toolbar_and_container, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, and needs pagerTabBarItem, so missing or
        // invalid arguments throw at attach time.
        DaggerTabPagerComponent.builder()
            .tabPagerFragmentModule(TabPagerFragmentModule(this,this.pagerTabBarItem))
            .appComponent(getActivityStore())
            .build()
            .also { it.inject(this) }

    }

    override fun onResume() {
        super.onResume()

        (activity as? AnalyticsSourceHolder)?.let {
            it.source?.let {sourceFromParentSource ->
                source = sourceFromParentSource
            }
        }
        (activity as? AnalyticsSourceHolder)?.source = null
    }

    override fun onPause() {
        super.onPause()
        // Drops this argument on every pause so it does not carry over into later resumes.
        arguments?.remove("extra_back_from_clear_flags")
    }
    // endregion

    // region activity events
    override fun onStart() {
        super.onStart()
        // Runs the source setter again so that a source held while the child was not ready is
        // pushed to it now.
        source = heldSource

        navigationInfo?.also {
            // A source from the navigation info replaces the held one.
            it.fromNavigationInfo?.let { source ->
                this.source = source
            }

            // Keep a NavigationInfo whose deeplink has its opening mode stripped
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(
                    deeplinkInfo = it.deeplinkInfo?.stripOpeningMode(),
                    source = null,
                    launchFlags = null),
            )
        }
    }
    // endregion

    // region setup view
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar must be assigned here, before anything reads this lateinit field.
        val appBarLayout: AppBarLayout = view.findViewById(R.id.appbar_layout)
        toolbar = view.findViewById(R.id.toolbar)

        // Bound to viewLifecycleOwner, so toolbar updates stop when the view is destroyed and
        // start again with a new view.
        viewModel.userStateLiveData.observe(viewLifecycleOwner, ToolbarSetupLambda(this))
    }
    // endregion

    // region analytics
    override val analyticsSource: AnalyticsSource
        get() = PagerWebViewSource

    /**
     * The title is the name webviewService returns for this class.
     */
    override fun getTitle(): String = webViewId

    override fun isSelected(): Boolean {
        // Always true, because analyticsEnabled is a constant.
        return analyticsEnabled
    }
    // endregion


    override var source: AnalyticsSource?
        get() = heldSource
        set(analyticsSource) {
        this.heldSource = analyticsSource

        // A null source, or one set while the fragment is not added, stays in heldSource until
        // onStart sets it again. For example, a source set before attach is kept, and in onStart
        // it reaches the child and heldSource returns to null.
        if (analyticsSource != null && isAdded) {

            childFragment?.let {
                // If the first child is not an AnalyticsSourceHolder, the source stays held.
                if (it is AnalyticsSourceHolder) {
                    it.source = analyticsSource
                    this.heldSource = null
                }
            }
        }
    }

    override fun onSubscribeClicked() {
        // Tracks the event with the tab's analytics data before navigating.
        viewModel.track(
            AnalyticsEvent2(
                analyticsEvent = AnalyticsDataHolder(pagerTabBarItem.analyticsData),
                analyticsSource = PagerWebViewSource
            ))

        // This is null when the tab has no navigation configuration, and the null is passed on as
        // is.
        val subscriptionDeeplink = pagerTabBarItem.navigation?.subscriptionDeeplink
        navigationController.openSubscriptionDeeplink(
            activity,
            NavigationInfo(deeplinkInfo = null, source = PagerWebViewSource.key, launchFlags = null),
            subscriptionDeeplink,
            appSettings = false
        )
    }

    /**
     * Navigation is tagged with PagerWebViewSource's key as its origin, the same as for
     * subscription.
     */
    override fun onUserMenuClicked() {
        navigationController.openSettings(
             NavigationInfo(deeplinkInfo = null, source = PagerWebViewSource.key, launchFlags = null)
        )
    }

    override fun onDone() {
        // Leaves early when not added, because the child lookup would find no manager.
        if (!isAdded) return

        // Only the two editorial fragment types receive onDone; any other child is ignored.
        childFragment?.let { childFragment ->
            when (childFragment) {
                is EditorialPagerFragment ->
                    childFragment.onDone()
                is EditorialContentFragment ->
                    childFragment.onDone()
            }
        }
    }
}
