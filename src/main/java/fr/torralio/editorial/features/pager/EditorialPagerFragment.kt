/*
 * Hosts a ViewPager2 whose pages are article fragments, one per element of the
 * EditorialConfiguration read from the arguments, with an optional TabLayout bound to the pager.
 * Dependencies come from the editorial component in onCreate. onViewCreated sets the adapter,
 * registers the page callback, applies the tab style for tab configurations and then calls
 * setupPager, so the style is in place before the tabs are built. The page callback and the tab
 * listener keep currentPosition and the selected tab in step, and currentPosition survives
 * re-creation through the saved state. The menu state from setUiState is pushed to whichever
 * EditorialContentFragment is current, both at once and on each later page change.
 */
package fr.torralio.editorial.features.pager

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evdarix.courrierinternationallemag.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.torralio.editorial.PagerElement
import fr.torralio.editorial.features.article.ArticleMenuState
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.foundation.navigation.NavigationInfo
import unnamed.ArticleFactoryContract
import unnamed.EditorialComponentProvider
import unnamed.PagerElementRepository

/**
 * The editorial pager: the pages of an [EditorialConfiguration] (the articles of a rubric, the
 * pages of a tab, the results of a search) side by side, with their tabs when the configuration
 * shows a header. Each page is the article fragment the app's [ArticleFactoryContract] makes for
 * its element.
 */
class EditorialPagerFragment : Fragment() {

    /**
     * Set in onCreate from the editorial component and handed to the tab layout in onViewCreated;
     * reading it before onCreate throws.
     */
    lateinit var pagerService: PagerElementRepository

    /**
     * Builds every page fragment in PagerAdapter.createFragment.
     */
    private lateinit var articleFactory: ArticleFactoryContract

    lateinit var tabLayout: EditorialTabLayout

    /**
     * Bound in onViewCreated; as a lateinit it throws if read before the view exists, which is why
     * viewPagerOrNull and getCurrentFragment check isInitialized first.
     */
    lateinit var viewPager: ViewPager2

    /** [viewPager] once the view exists, else null. */
    val viewPagerOrNull: ViewPager2?
        get() = if (::viewPager.isInitialized) viewPager else null

    /**
     * A new adapter is made each time the view is created.
     */
    lateinit var pagerAdapter: PagerAdapter

    /**
     * Null until setupPager first runs and again after onDestroyView; setupPager detaches any
     * previous mediator before making a new one, so the tabs are never driven by two mediators.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /** The search state of the menu tab, passed on to the page shown. */
    private var uiState: ArticleMenuState? = null

    /**
     * Set only by applyTabStyle; while null, setupPager keeps the default tab view and only sets
     * the tab text.
     */
    private var tabStyle: TabStyle? = null

    val editorialConfiguration: EditorialConfiguration?
        get() = arguments?.let {
            // Read from the arguments on each access; null without arguments or without that key,
            // which leaves elements empty.
            BundleCompat.getParcelable(it, ARG_EDITORIAL_CONFIGURATION, EditorialConfiguration::class.java)
        }

    private val navigationInfo: NavigationInfo?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_NAVIGATION_INFO, NavigationInfo::class.java) }

    /**
     * Falls back to the class's simple name when no id was passed, e.g. a fragment made without
     * newInstance uses "EditorialPagerFragment".
     */
    private val uuid: String
        get() = arguments?.getString(ARG_UUID) ?: javaClass.simpleName

    /**
     * Empty when the configuration is missing, which gives the adapter zero pages.
     */
    val elements: List<PagerElement>
        get() = editorialConfiguration?.elements.orEmpty()

    /** The page shown, kept across view re-creations. */
    var currentPosition: Int = 0

    /**
     * A single instance, so setupPager can remove it before adding it and repeated calls never
     * register it twice.
     */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The guard skips re-setting the page the pager is already on, e.g. when the tab was
            // selected because the reader swiped to that page.
            if (viewPager.currentItem != tab.position) viewPager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        // Tapping the tab that is already selected scrolls the shown page to its top instead of
        // changing pages.
        override fun onTabReselected(tab: TabLayout.Tab) {
            scrollToTop()
        }
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it only follows the
     * current view's pager.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosition = position
            // Pushes the stored menu state to the page that became current. Nothing is pushed
            // before setUiState has been called. Nothing is pushed either when no fragment is
            // found under that page's tag, or when the fragment is not an
            // EditorialContentFragment.
            uiState?.let { state -> (getCurrentFragment() as? EditorialContentFragment)?.menuState = state }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = EditorialComponentProvider.get(this)
        pagerService = component.getPagerElementRepository()
        articleFactory = component.getArticleFactoryContract()
        // Restores the page saved by onSaveInstanceState, or 0 on first creation; the range check
        // happens later, in onViewCreated.
        currentPosition = savedInstanceState?.getInt(STATE_POSITION) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lmd_editorial_fragment_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the inflated layout lacks either id.
        tabLayout = view.requireViewById(R.id.lmd_editorial_tab_layout)
        viewPager = view.requireViewById(R.id.lmd_editorial_view_pager)
        // The tab layout needs the repository before any tabs are built.
        tabLayout.pagerService = pagerService
        pagerAdapter = PagerAdapter()
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Only the two tab configurations carry a TabStyle. Other configurations keep the layout's
        // own colours, and tabStyle keeps whatever value it already had.
        when (val configuration = editorialConfiguration) {
            is EditorialConfiguration.EditorialTabConfiguration -> {
                // Only the tab configuration gives the tab layout a pager id.
                tabLayout.pagerId = configuration.tabId
                applyTabStyle(configuration.tabStyle)
            }
            is EditorialConfiguration.EditorialStaticTabConfiguration -> applyTabStyle(configuration.tabStyle)
            else -> Unit
        }
        // Hidden unless the configuration sets isVisible; a missing configuration also hides the
        // tabs.
        tabLayout.visibility = if (editorialConfiguration?.isVisible == true) View.VISIBLE else View.GONE
        // A single page is not swiped.
        viewPager.isUserInputEnabled = elements.size != 1
        // A saved position past the end falls back to page 0, e.g. 5 saved with 3 elements gives
        // 0, while 2 with 3 elements is kept.
        setupPager(if (currentPosition < elements.size) currentPosition else 0)
    }

    /** Shows the page at [position] and binds the tabs to the pages, in the tab style if one is set. */
    fun setupPager(position: Int) {
        // Detaching first removes the old mediator's listeners before a new one is attached, so
        // setupPager can be called again safely.
        tabLayoutMediator?.detach()
        // The mediator calls this for every tab each time it rebuilds the tabs from the adapter;
        // index is the page position.
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, index ->
            tabStyle?.let { style ->
                val tabView = layoutInflater.inflate(style.tabLayoutRes, tabLayout, false)
                (tabView.findViewById<View>(android.R.id.text1) as? TextView)?.let { text ->
                    style.tabTextSize?.let { text.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
                    // The padding applies to start and end only; top and bottom stay 0.
                    style.tabPadding?.let { text.setPadding(it, 0, it, 0) }
                }
                // The custom view is used only when a style is set.
                tab.customView = tabView
            }
            // Set after customView, so the text reaches the custom view's android.R.id.text1
            // TextView, which TabLayout fills from the tab text. An index past the elements, or an
            // element without a tab configuration, leaves the text null.
            tab.text = elements.getOrNull(index)?.pageTabConfiguration?.title
        }.also { it.attach() }
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        // Removing before adding leaves exactly one registration, however many times setupPager
        // runs.
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // Set directly because the page callback may not fire when the pager is already on this
        // position.
        currentPosition = position
        // Passing false jumps to the page without the smooth-scroll animation.
        viewPager.setCurrentItem(position, false)
    }

    /** Colours of the configuration's [style]; its tab view and text size apply from [setupPager]. */
    fun applyTabStyle(style: TabStyle) {
        // setupPager reads this when the mediator builds the tabs, so the style must be applied
        // before setupPager for the tab views to use it.
        tabStyle = style
        val context = requireContext()
        // The style's colours are resource ids resolved against the fragment's context;
        // requireContext throws when the fragment is not attached.
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, style.tabColor))
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, style.indicatorColor))
    }

    /** The article fragment of the page shown. */
    fun getCurrentFragment(): Fragment? =
        if (!::viewPager.isInitialized) null
        else childFragmentManager.findFragmentByTag("f" + pagerAdapter.getItemId(viewPager.currentItem))

    /**
     * Does nothing when there is no view yet or the shown page is not an EditorialContentFragment.
     */
    fun scrollToTop() {
        (getCurrentFragment() as? EditorialContentFragment)?.scrollToTop()
    }

    /** Called when the reader taps the tab again: the page shown goes back to its top. */
    fun onDone() {
        (getCurrentFragment() as? EditorialContentFragment)?.onDone()
    }

    /** The search state of the menu tab, given to the page shown and to the pages shown later. */
    fun setUiState(state: ArticleMenuState) {
        // Stored so that pageChangeCallback can give it to pages selected later.
        uiState = state
        (getCurrentFragment() as? EditorialContentFragment)?.menuState = state
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the page index is saved; onCreate reads it back.
        outState.putInt(STATE_POSITION, currentPosition)
    }

    override fun onDestroyView() {
        // Releases the mediator and the callback tied to the destroyed views. viewPager stays
        // initialised afterwards, so viewPagerOrNull still returns the old pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /** Makes the article fragment of each page through the app's [ArticleFactoryContract]. */
    inner class PagerAdapter : FragmentStateAdapter(this) {
        /**
         * Read live from elements, so the page count follows the current arguments.
         */
        override fun getItemCount(): Int = elements.size

        override fun createFragment(position: Int): Fragment {
            // A missing configuration falls back to a default article configuration. Without a
            // configuration, though, elements is empty and no page gets created.
            val configuration = editorialConfiguration ?: EditorialConfiguration.EditorialArticleConfiguration()
            // The fragment's uuid fills two argument slots and the page index comes last, so each
            // page gets its own element and position.
            return articleFactory.createArticleFragment(
                uuid,
                configuration,
                false,
                elements[position],
                navigationInfo,
                true,
                uuid,
                position
            )
        }
    }

    companion object {
        private const val ARG_UUID = "editorial.uuid"
        private const val ARG_EDITORIAL_CONFIGURATION = "editorial.editorial_configuration"
        private const val ARG_TAB_TYPE = "editorial.type"
        private const val ARG_ANALYTICS_IDENTIFIER = "editorial.analytics_identifier"
        private const val ARG_ANALYTICS_DATA = "editorial.analytics_data"
        private const val ARG_HASH = "editorial.hash"
        private const val ARG_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"
        /**
         * Key of the saved page index, kept apart from the argument keys.
         */
        private const val STATE_POSITION = "editorial.current_position"

        fun newInstance(
            id: String,
            editorialConfiguration: EditorialConfiguration,
            tabType: String?,
            analyticsIdentifier: String?,
            analyticsData: Map<String, Any?>?,
            hash: String?,
            navigationInfoBundle: NavigationInfo?
        ): EditorialPagerFragment = EditorialPagerFragment().apply {
            // The analytics map becomes a nested Bundle of its pairs; bundleOf throws
            // IllegalArgumentException for a value type a Bundle cannot hold.
            arguments = bundleOf(
                ARG_UUID to id,
                ARG_EDITORIAL_CONFIGURATION to editorialConfiguration,
                ARG_TAB_TYPE to tabType,
                ARG_ANALYTICS_IDENTIFIER to analyticsIdentifier,
                ARG_ANALYTICS_DATA to analyticsData?.let { bundleOf(*it.toList().toTypedArray()) },
                ARG_HASH to hash,
                ARG_NAVIGATION_INFO to navigationInfoBundle
            )
        }
    }
}
