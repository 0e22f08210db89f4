package unnamed

import android.view.View
import fr.torralio.settings.features.analytics.SettingsThemeSource

public class DarkThemeClickListener(
    private val owner: DisplaySettingsFragment
) : View.OnClickListener {
    /**
     * The change is tracked before the theme mode is set, both under the settings source.
     */
    public override fun onClick(view: View) {
        owner.viewModel.track(ThemeChangeAction("dark"), SettingsThemeSource.SETTINGS)
        owner.viewModel.abTestingDataSource.setThemeMode(ThemeMode.DARK)
    }

}
