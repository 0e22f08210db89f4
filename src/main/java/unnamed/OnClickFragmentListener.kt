/*
 * Routes a click to one of two fragment actions chosen by fm: 0 switches a DisplaySettingsFragment
 * to the light theme, and any other value retries image loading in a PictureFragment.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import fr.torralio.settings.features.analytics.SettingsThemeSource

class OnClickFragmentListener(
    private val fragment: Fragment,
    private val fm: Int
)  : View.OnClickListener {
    override fun onClick(v: View) {
        when(fm) {
            0 -> {
                val frag = fragment as DisplaySettingsFragment
                // The theme-change event is tracked before the preference is written.
                frag.viewModel.trackEvent(
                    action = ThemeChangeAction("light"),
                    source = SettingsThemeSource
                )
                frag.viewModel.nightModeHelper.setPreferences(ThemeMode.LIGHT)
            }
            else -> {
                val frag = fragment as PictureFragment
                frag.imageLoadingHelper?.retry()
            }
        }
    }
}
