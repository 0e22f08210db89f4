/*
 * The fragment fills its fields in onAttach from the application's editorial component. It draws
 * its Compose content in onCreateView from the actions in its arguments, and releases the view
 * model in onDestroy. Everything read from arguments is read lazily or on access, and comes out
 * null or empty rather than failing when arguments are missing.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.di.EditorialMoreActionBottomSheetDialogModule

/**
 * The sheet of an article's bottom-bar actions that did not fit in the bar
 * ([NavigationController.openArticleMoreBottomSheet]): the action picked goes back to the article
 * page as the fragment result keyed by the article's element id ([keyPrefix]) and page id
 * ([keySuffix]).
 */
class EditorialFragment : BottomSheetDialogFragment() {

    /**
     * Like the other lateinit fields, reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration

    lateinit var lmdEditorialSchemeService: LmdEditorialSchemeService

    lateinit var bottomBarConfiguration: BottomBarConfiguration

    lateinit var userSettingsService: UserSettingsService

    lateinit var viewModel: FragmentAnalyticsTracker2

    /**
     * Read once on first access and kept. It is null when there are no arguments or no
     * "element_id" string.
     */
    val keyPrefix: Lazy<String?> = lazy { arguments?.getString("element_id") }

    val keySuffix: Lazy<String?> = lazy { arguments?.getString("uuid") }

    /**
     * Read again on each access. It is an empty list when arguments are missing or the lookup
     * gives null.
     */
    private val actions: List<EditorialBottomBarAction>
        get() = arguments?.getParcelableListCompat<EditorialBottomBarAction>("ARG_ACTIONS").orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called after super.onAttach, so requireActivity inside get works.
        val component = EditorialComponentProvider.get(this)
        // The analytics bundle becomes a map, or null when absent, and the module keeps this
        // fragment.
        val module = EditorialMoreActionBottomSheetDialogModule(arguments?.getBundle("ARG_ANALYTICS_DATA")?.toMap(), this)
        lmdEditorialModuleConfiguration = component.getModuleConfiguration()
        lmdEditorialSchemeService = component.getEditorialSchemeService()
        bottomBarConfiguration = component.getBottomBarCallbacks()
        userSettingsService = component.editorialConfigModule.getUserSettingsService()
        // Built last, from the module and three services the component gives out.
        viewModel = module.provideMoreActionViewModel(
            component.getAnalyticsManager(), component.getAppLaunchInfoHelper(), component.getVisibilityHelper()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // BottomBarContent is built with this fragment and the actions, then invoked
                // inside the composition.
                BottomBarContent(this@EditorialFragment, actions)()
            }
        }

    override fun onDestroy() {
        // Released before super.onDestroy. onAttach must have run first, or this lateinit read
        // throws.
        viewModel.release()
        super.onDestroy()
    }
}
