/*
 * Mode callback that checks exactly one of the system and custom radio buttons, then asks the
 * fragment to recompute its text size state.
 */
package unnamed

class SystemModeToggleListener(val modeSettings: TextSizeSettingsFragment) : (Boolean) -> Unit {
    override fun invoke(customModeEnabled: Boolean) {
        modeSettings.systemModeRadioButton.isChecked = !customModeEnabled
        modeSettings.customModeRadioButton.isChecked = customModeEnabled
        TextSizeSettingsFragment.refreshTextSizeState(modeSettings)
    }
}
