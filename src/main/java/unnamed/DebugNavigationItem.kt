package unnamed

import fr.torralio.uikit.debug.DevSettingsSection

/**
 * A navigation item specifically for the debug menu.
 */
class DebugNavigationItem(
    title: String,
    val navigationRoute: DevSettingsSection
) : ContentLabel(title)
