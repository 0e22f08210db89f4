package unnamed

import fr.torralio.foundation.features_configuration.Alert

/**
 * Settings row showing an account alert from the configuration; tapping it opens [viewStatus].
 */
data class SettingsAlertState(
    val alert: Alert,
    val viewStatus: ChangePasswordState?
) : SettingsMenuItemBase()
