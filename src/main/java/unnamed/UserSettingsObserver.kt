/*
 * The new night mode value is ignored; every change simply asks the view model to rebuild the
 * menu.
 */
package unnamed

import androidx.lifecycle.Observer
import fr.torralio.settings.features.settings.SettingsMenuViewModel

/** Rebuilds the settings menu when night mode turns on or off, so the theme row shows the new choice. */
class UserSettingsObserver(private val viewModel: SettingsMenuViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        viewModel.refreshMenu()
    }
}
