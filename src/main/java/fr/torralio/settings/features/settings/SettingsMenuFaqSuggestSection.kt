package fr.torralio.settings.features.settings

import unnamed.TitledItem

/**
 * This class is responsible for FAQ section in Settings menu
 */
data class SettingsMenuFaqSuggestSection(
    override val title: String = "FAQ",
    override val settingsIconAttr: Int? = null,
) : TitledItem(title, settingsIconAttr)
