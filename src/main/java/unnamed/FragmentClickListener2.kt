/*
 * Dispatches a click to one of three fragment actions by clickType, casting originFragment to the
 * fragment type each branch needs. Code 0 records a light-theme change and applies
 * NightMode.LIGHT. Code 1 scrolls the sign-in form back to the top. Any other code hands the
 * current CMP module screen to its view model.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource
import kotlinx.coroutines.launch

/** Click listener shared by several fragments; [clickType] selects the action run on [originFragment]. */
class ThemeSignInCmpClickListener(
    @JvmField val originFragment: Fragment,
    @JvmField val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> (originFragment as ArticleActionsBottomSheet).apply {
                viewModel.trackEvent(
                    ThemeChangedEvent("light"),
                    analyticsSource = ArticleSettingsSource
                )
                userSettingsService.setPreferences(NightMode.LIGHT)
            }
            1 -> (originFragment as GoogleSignInFragment).apply {
                mainScrollView.smoothScrollTo(
                    0,
                    0
                )
            }
            else -> (originFragment as CmpDialogFragment).apply {
                val cmpViewModel = viewModel
                val cmpModuleScreen = moduleScreen.value as CmpModuleScreen
                // Launched in viewModelScope with backgroundContext, so the call runs after the
                // click returns and is cancelled when the view model is cleared.
                cmpViewModel.viewModelScope.launch(cmpViewModel.backgroundContext) {
                    cmpViewModel.onButtonClicked(cmpModuleScreen)
                }
            }
        }
    }
}
