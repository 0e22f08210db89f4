/*
 * Click handler that switches to dark theme. It first logs a theme-change event tagged with the
 * settings theme source, then stores the dark preference.
 */
package unnamed

import android.view.View
import fr.torralio.settings.features.analytics.SettingsThemeSource

public class DarkThemeClickListener(
    private val owner: DisplaySettingsFragment
) : View.OnClickListener {
    public override fun onClick(view: View) {
        owner.viewModel.trackEvent(ThemeChangeAction("dark"), SettingsThemeSource)
        owner.viewModel.nightModeHelper.setPreferences(ThemeMode.DARK)
    }

}
