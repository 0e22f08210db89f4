/*
 * Hosts an EditorialPagerFragment inside a toolbar-and-container layout, built from this
 * fragment's arguments: an editorial configuration and a navigation info. Dagger injection in
 * onAttach must come first, because onCreate reads webViewTag from the injected webviewService. An
 * analytics source reaches it from the host activity in onResume or from the navigation info in
 * onStart. It waits in pendingSource until the first child fragment, if that child is an
 * AnalyticsSourceHolder, takes it over. onDone scrolls that child to the top, and the toolbar
 * callbacks open subscription or login with TabWebViewSource as origin.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar
import com.evdarix.courrierinternationallemag.features.rubric.di.RubricFragmentModule
import fr.torralio.editorial.features.anaytics.TabWebViewSource
import fr.torralio.editorial.features.article.EditorialContentFragment
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject

class RubricFragment : Fragment(), Completable2, AnalyticsSourceHolder, AnalyticsSourceProvider, CriToolbar.Callback, Dismissible {

    /**
     * Holds the source until a child holder accepts it, then goes back to null; it is also what
     * the source getter returns.
     */
    private var pendingSource: AnalyticsSource? = null

    /**
     * Lazy, because webviewService is injected only in onAttach; reading it earlier would hit an
     * uninitialized lateinit.
     */
    val webViewTag: String by lazy { webviewService.getName(RubricFragment::class.java.simpleName) }

    override fun getTitle(): String = webViewTag

    /**
     * Set in onViewCreated; null before the view exists.
     */
    internal var toolbar: CriToolbar? = null

    @Inject
    lateinit var viewModel: SubscriptionViewModel

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var webviewService: ItemRegistry

    @Inject
    lateinit var preferencesStore: DeviceInfo

    @Inject
    lateinit var deviceInfo: NightModeSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A new component is built on every attach, filling all the @Inject fields before onCreate
        // uses them.
        val module = RubricFragmentModule(this)
        val dependencies = getActivityStore()
        DaggerRubricComponent.builder()
                .rubricFragmentModule(module)
                .appComponent(dependencies)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same navigation info also goes into the child's arguments under the key
        // getNavigationInfo reads; the safe call skips this if the child has no bundle.
        val nav = getNavigationInfo()
        val nativePagerFragment = EditorialPagerFragment.newInstance(
                webViewTag,
                getEditorialConfiguration(),
                null,
                null,
                null,
                null,
                nav
        )
        nativePagerFragment.arguments?.putParcelable("lmd_navigation_controller_arg_navigation_info", nav)

        // This runs only on first creation; after a restore the fragment manager brings back the
        // existing child, and replacing it would discard that state.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(com.appsflyer.R.id.container, nativePagerFragment)
            .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_toolbar_and_container, container, false)
    }

    override fun onPause() {
        super.onPause()
        // The flag is removed on every pause, so it lasts only until the fragment first leaves the
        // foreground.
        arguments?.remove(EXTRA_BACK_FROM_CLEAR_FLAGS)
    }

    override fun onResume() {
        super.onResume()
        // A non-null source from the activity overrides the current one; the activity's copy is
        // then cleared, so it is consumed once.
        val source = (activity as? AnalyticsSourceHolder)?.source
        if (source != null) this.source = source
        (activity as? AnalyticsSourceHolder)?.source = null
    }

    override fun onStart() {
        super.onStart()

        // Reassigning through the setter retries the handover, now that the child pager may have
        // been added.
        source = pendingSource
        val nav = getNavigationInfo()
        // A source in the navigation info wins over the pending one. The stored info is then
        // rebuilt with only the stripped deeplink info and nulls, so a later onStart does not
        // apply the same origin again.
        if (nav != null) {
            nav.fromNavigationInfo?.let {
                source = it
            }
            arguments?.putParcelable("lmd_navigation_controller_arg_navigation_info", NavigationInfo(nav.deeplinkInfo?.stripOpeningMode(), null, null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppBarLayout>(R.id.appbar_layout)
        toolbar = view.findViewById(R.id.toolbar)

        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(ViewStateHandler(this)))
    }

    override val analyticsSource: AnalyticsSource get() = TabWebViewSource

    override var source: AnalyticsSource?
        get() = pendingSource
        set(value) {
            pendingSource = value
            // This needs isAdded, because childFragmentManager throws on a detached fragment. For
            // example, a source set before the child exists stays pending until onStart sets it
            // again.
            if (value != null && isAdded) {
                // the first child fragment takes over the pending source
                childFragmentManager.fragments.getOrNull(0)?.let {
                    if (it is AnalyticsSourceHolder) {
                        it.source = value
                        // The source is cleared only when the first child accepted it; otherwise
                        // it stays pending.
                        pendingSource = null
                    }
                }
            }
        }

    fun getEditorialConfiguration(): EditorialConfiguration {
        // On API 33+ the typed BundleCompat lookup is used. A missing bundle, a missing entry or
        // an entry of the wrong type all fall back to a default EditorialArticleConfiguration.
        return (if (AndroidVersions.isApi33OrLater()) {
            arguments?.let { BundleCompat.getParcelable(it, "editorial.editorial_configuration", EditorialConfiguration::class.java) }
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("editorial.editorial_configuration") as? EditorialConfiguration
        }) ?: EditorialConfiguration.EditorialArticleConfiguration()
    }

    override fun onDone() {
        // This returns early when detached, since childFragmentManager is then unusable; only the
        // first child is scrolled.
        if (!isAdded) return

        childFragmentManager.fragments.getOrNull(0)?.let { fragment ->
            if (fragment is EditorialPagerFragment) fragment.scrollToTop()
            else if (fragment is EditorialContentFragment) fragment.scrollToTop()
        }
    }

    /**
     * Returns null when there are no arguments, no entry, or an entry of another type.
     */
    fun getNavigationInfo() = if (AndroidVersions.isApi33OrLater()) {
        arguments?.let { BundleCompat.getParcelable(it, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java) }
    } else {
        @Suppress("DEPRECATION")
        (arguments?.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo)
    }

    // callbacks

    override fun isSelected() = true

    override fun onSubscribeClicked() {
        // Opens the subscription deeplink with TabWebViewSource.value as the origin.
        navigationController.openSubscriptionDeeplink(activity, NavigationInfo(null, TabWebViewSource.value, null), null, false)
    }

    override fun onUserMenuClicked() {
        navigationController.openLogin(NavigationInfo(null, TabWebViewSource.value, null), false)
    }

    companion object {
        /**
         * The key is removed from the arguments on every onPause.
         */
        const val EXTRA_BACK_FROM_CLEAR_FLAGS = "extra_back_from_clear_flags"
    }
}
