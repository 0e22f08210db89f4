/*
 * Routes a click by kind: kind 0 reports an automatic theme choice from the bottom sheet to the
 * view model and sets the theme mode to follow the system; other kinds forward the fragment and
 * view to a static call.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource

class FragmentClickListener(val fragment: Fragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (fragment as ArticleActionsBottomSheet).let {
                    it.viewModel.onAutomaticThemeModeButtonClick(
                        ThemeModeLabel("automatic"),
                        ArticleSettingsSource.BOTTOM_SHEET
                    )
                    it.userSettingsService.setThemeMode(ThemeMode.SYSTEM)
                }
            }
            else -> {
                com.batch.android.l.d.e(fragment as com.batch.android.l.d, view)
            }
        }
    }
}
