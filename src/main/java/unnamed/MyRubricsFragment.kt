/*
 * Fragment that shows the user's rubrics in a Compose view under a toolbar; its toolbar callbacks
 * open subscription or login. Dagger injects its fields in onAttach. onStart reads the incoming
 * navigation info and keeps its origin as the analytics source. It then writes back a copy with no
 * source or launch flags and with the deeplink opening mode stripped. onViewCreated attaches the
 * Compose content to the layout's container.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.analytics.source.MyRubricsSource
import com.evdarix.courrierinternationallemag.application.utils.view.CriToolbar
import com.evdarix.courrierinternationallemag.features.my_rubrics.di.MyRubricsFragmentModule
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject

class MyRubricsFragment : Fragment(),
    AnalyticsSourceHolder,
    AnalyticsSourceProvider,
    CriToolbar.CriToolbarCallback {

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var eventTracker: AnalyticsTracker

    @Inject
    lateinit var preferencesStore: UserSettingsService

    /**
     * Set in onStart from the navigation info's origin; left unchanged when the arguments carry
     * none.
     */
    override var source: AnalyticsSource? = null

    @Inject
    lateinit var viewModel: MyRubricsViewModel

    /**
     * Fixed source for this screen, distinct from source, which holds the incoming origin.
     */
    override val analyticsSource: AnalyticsSource get() {
        return MyRubricsSource
    }

    private lateinit var toolbar: CriToolbar
    private lateinit var container: ViewGroup

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onViewCreated reads viewModel and the other
        // lateinit fields.
        DaggerMyRubricsFragmentComponent.builder()
            .myRubricsFragmentModule(MyRubricsFragmentModule(this))
            .appComponent(getActivityStore())
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_toolbar_and_container, container, false)
    }

    override fun onStart() {
        super.onStart()
        val navigationInfo = arguments?.let { args ->
            if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(args, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
            } else {
                args.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
            }
        }
        navigationInfo?.let {
            it.fromNavigationInfo?.let { nSource ->
                this.source = nSource
            }
            // Overwrites the argument, so later reads see a copy with a null source and null
            // launch flags, and deeplink info without its opening mode.
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(
                    deeplinkInfo = it.deeplinkInfo?.let { info ->
                        (DeeplinkInfo::stripOpeningMode)(
                            info
                        )
                    },
                    source = null,
                    launchFlags = null
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBarLayout: AppBarLayout = view.findViewById(R.id.appbar_layout)
        toolbar = view.findViewById(R.id.toolbar)
        container = view.findViewById(R.id.container)

        val composeContainer = ComposeView(requireContext())
        // Ties disposal of the composition to the view lifecycle, which matches the fragment's
        // view rather than the fragment.
        composeContainer.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        // The callback given to MyRubricsView shows the my_rubrics_max_reached message as a short
        // toast.
        composeContainer.setContent { MyRubricsView(viewModel) { Toast.makeText(requireContext(), R.string.my_rubrics_max_reached, Toast.LENGTH_SHORT).show() } }
        container.addView(composeContainer)

        // An empty observer keeps the LiveData active for the view's lifetime without reacting to
        // its values.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) {}
    }

    override fun onSubscribeClicked() {
        // Both toolbar actions pass this screen's source key in the navigation info.
        navigationController.openSubscriptionDeeplink(
            activity,
            NavigationInfo(null, MyRubricsSource.key, null),
            null,
            false
        )
    }

    override fun onUserMenuClicked() {
        navigationController.openLogin(
            NavigationInfo(null, MyRubricsSource.key, null), false
        )
    }
}
