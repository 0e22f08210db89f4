/*
 * Mirrors each observed night mode into three radio buttons, checking exactly one of them. It also
 * applies the matching AppCompat default night mode through the owner's settings configuration.
 */
package unnamed

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer

class ThemeModeObserver(
    private val owner: DisplaySettingsFragment
) : Observer<NightMode?> {
    /**
     * Button states and the applied mode are set together on every change, even when the same
     * value arrives again.
     */
    override fun onChanged(value: NightMode?) {
        when (value) {
            NightMode.LIGHT -> {
                owner.systemModeRadioButton.isChecked = false
                owner.lightModeRadioButton.isChecked = true
                owner.darkModeRadioButton.isChecked = false
                owner.settingsConfiguration.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            NightMode.DARK -> {
                owner.systemModeRadioButton.isChecked = false
                owner.lightModeRadioButton.isChecked = false
                owner.darkModeRadioButton.isChecked = true
                owner.settingsConfiguration.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            }

            else -> {
                // Reached for null and for any value other than LIGHT or DARK, so following the
                // system is the fallback.
                owner.systemModeRadioButton.isChecked = true
                owner.lightModeRadioButton.isChecked = false
                owner.darkModeRadioButton.isChecked = false
                owner.settingsConfiguration.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }
}
