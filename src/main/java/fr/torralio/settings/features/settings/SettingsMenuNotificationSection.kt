package fr.torralio.settings.features.settings

import com.evdarix.courrierinternationallemag.R
import unnamed.TitledItem

/**
 * This class is responsible for the notifications section in Settings menu
 */
data class SettingsMenuNotificationSection(
    override val title: String = "Notifications",
    override val settingsIconAttr: Int? = R.attr.menuNotificationsDrawable,
) : TitledItem(title, settingsIconAttr)
