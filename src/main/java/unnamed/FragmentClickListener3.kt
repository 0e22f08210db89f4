/*
 * Each kind assumes one concrete fragment type, so a wrong pairing throws ClassCastException on
 * click.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import fr.torralio.settings.features.analytics.SettingsThemeSource

// Shared click listener; kind selects which fragment action runs
class FragmentClickListener3(
    private val fragment: Fragment,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * Kind 0 tracks an automatic theme change, then sets system theme mode; any other kind calls
     * onButtonClicked only when the callback is non-null.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment as DisplaySettingsFragment).apply {
                viewModel.trackEvent(ThemeChangeAction("automatic"), SettingsThemeSource)
                viewModel.nightModeHelper.setPreferences(ThemeMode.SYSTEM)
            }
            else -> (fragment as CallbackFragment).callback?.onButtonClicked()
        }
    }
}
