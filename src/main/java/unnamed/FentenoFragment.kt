/*
 * Builds its PaywallViewModel in onCreate from the application's Fenteno component and its two
 * optional arguments; a missing argument is passed as null. onCreateView then mirrors the view
 * model's Compose state into a plain FrameLayout. onCreate must run first, since onCreateView
 * reads the lateinit viewModel.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.runtime.snapshotFlow
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import fr.torralio.fenteno.PaywallFentenoInfo
import fr.torralio.fenteno.di.FentenoFragmentModule
import io.fenteno.ext.PLYPresentation
import kotlinx.coroutines.launch

/**
 * The Fenteno paywall screen: shows the presentation or the paywall it is opened with, through
 * [PaywallViewModel], with a loader until the paywall view is there.
 */
class FentenoFragment : Fragment() {

    lateinit var viewModel: PaywallViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the Application does not implement
        // FentenoComponentProvider.
        val component = (requireContext().applicationContext as FentenoComponentProvider).fentenoComponent
        @Suppress("DEPRECATION")
        val info = arguments?.getParcelable<PaywallFentenoInfo>(ARG_PAYWALL_FENTENO_INFO)
        // Read untyped and cast with as?, so a missing or wrongly typed value becomes null.
        val presentation = arguments?.get(ARG_PAYWALL_FENTENO_PRESENTATION) as? PLYPresentation
        viewModel = FentenoFragmentModule(this, info, presentation).provideViewModel(
            component.analyticsTracker(),
            component.appLaunchInfoHelper(),
            component.appVisibilityHelper(),
            component.fentenoService(),
            component.subscriptionService(),
            component.fentenoSchemeService(),
            component.errorBuilderHelper(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        // Bound to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with a new root if the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // snapshotFlow turns the Compose state into a Flow that emits the current value first,
            // then each change.
            snapshotFlow { viewModel.state.value }.collect { state ->
                root.removeAllViews()
                when (state) {
                    is ViewState.Loading -> root.addView(ProgressBar(requireContext()))
                    is ViewState.Content -> {
                        (state.view.parent as? ViewGroup)?.removeView(state.view)
                        // The paywall view may still sit in an earlier root, for example after the
                        // view is recreated; adding a view that has a parent throws, so it is
                        // detached first.
                        root.addView(state.view)
                    }
                }
            }
        }
        return root
    }

    companion object {
        const val ARG_PAYWALL_FENTENO_INFO = "fenteno_fragment.arg_paywall_fenteno_info"
        const val ARG_PAYWALL_FENTENO_PRESENTATION = "fenteno_fragment.arg_paywall_fenteno_presentation"
    }
}
