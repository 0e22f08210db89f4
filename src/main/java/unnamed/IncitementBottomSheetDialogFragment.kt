/*
 * Bottom sheet dialog that renders incitement content through Compose. On attach it reads its
 * mode, configuration name and analytics data from the arguments bundle and hands them, with
 * itself, to a Dagger component that injects the view model, module configuration and scheme
 * service, so the arguments must be set before attach. On resume it maps stored navigation info to
 * an analytics source and rewrites that argument. Cancelling dismisses through the scheme service,
 * and destruction releases the view model.
 */
package unnamed

import androidx.core.os.BundleCompat
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evdarix.courrierinternationallemag.R

import fr.torralio.editorial.features.incitement.IncitementFragmentModule
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo

import javax.inject.Inject
import unnamed.AuthStep as IncitementMode

class IncitementBottomSheetDialogFragment : BottomSheetDialogFragment(), AnalyticsSourceProvider, AnalyticsSourceHolder {
    @Inject
    lateinit var moduleConfiguration: LmdEditorialModuleConfiguration

    @Inject
    lateinit var schemeService: LmdEditorialSchemeService

    @Inject
    lateinit var viewModel: IncitementViewModel
    override var source: AnalyticsSource? = null

    /**
     * API 33 and later read through a helper, older versions through the deprecated serializable
     * getter; a missing bundle or value falls back to AUTHENTICATION.
     */
    private val incitementMode: IncitementMode by lazy {
        arguments?.let {
            if (AndroidVersions.isApi33OrLater()) {
                IncitementArguments.getIncitementMode(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("IncitementFragmentArguments.ARG_INCITEMENT_MODE") as? IncitementMode
            }
        } ?: IncitementMode.AUTHENTICATION
    }

    /**
     * Empty string when the arguments or the entry are absent.
     */
    private val configurationName: String by lazy {
        arguments?.getString("IncitementFragmentArguments.ARG_CONFIGURATION_NAME").orEmpty()
    }

    /**
     * Null when the bundle or the entry is missing.
     */
    private val analyticsData: Map<String, Any>? by lazy {
        arguments?.let {
            if (AndroidVersions.isApi33OrLater()) {
                AnalyticsDataArguments.getAnalyticsData(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("IncitementFragmentArguments.ARG_ANALYTICS_DATA")
            }
        } as Map<String, Any>?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent component must be reachable from this fragment here; the lateinit fields stay
        // unset until the build below injects them.
        val incitementComponent: EditorialComponent = EditorialComponentProvider.get(this)

        DaggerIncitementFragmentComponent
            .builder()
            .editorialComponent(incitementComponent)
            .incitementModule(
                IncitementFragmentModule(incitementMode, configurationName, analyticsData, this),
            ).build()
            .inject(this)
    }

    override fun getTheme(): Int = R.style.IncitementBottomSheetDialogTheme

    /**
     * Skips the superclass handler and asks the scheme service to dismiss by this fragment's tag,
     * which may be null.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissByTag()
    }

    override val analyticsSource: AnalyticsSource
        get() = viewModel.getAnalyticsSource()

    private fun dismissByTag() {
        val tag = this.tag
        schemeService.dismiss(tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                moduleConfiguration.renderContent {
                    IncitementBottomSheetContent(this@IncitementBottomSheetDialogFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.let { bundle ->
            if (AndroidVersions.isApi33OrLater()) {
                BundleCompat.getParcelable(bundle, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("lmd_navigation_controller_arg_navigation_info") as? NavigationInfo
            }
        }?.let { navigationInfo ->
            moduleConfiguration.mapToSource(navigationInfo)?.let {
                // The source keeps its previous value when the mapping returns null.
                source = it
            }

            // Replaces the argument with navigation info holding only the deeplink, stripped of
            // its opening mode, and null for the other two fields; the next resume reads this
            // reduced copy.
            arguments
                ?.putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(navigationInfo.deeplinkInfo?.stripOpeningMode(), null, null),
                )
        }
    }

    /**
     * Releases the view model before the superclass teardown.
     */
    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let {
            // Opens fully expanded and skips the collapsed state, so a drag down hides it
            // directly.
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.skipCollapsed = true
        }
    }
}
