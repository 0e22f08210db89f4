package fr.torralio.settings.features.settings

import com.evdarix.courrierinternationallemag.R
import unnamed.TitledItem

/**
 * This class is responsible for the rubric personalization section in Settings menu
 */
data class SettingsMenuRubricPersonalizationSection(
    override val title: String = "Personnalisation des rubriques",
    override val settingsIconAttr: Int? = R.attr.menuRubricPersonalizationDrawable,
) : TitledItem(title, settingsIconAttr)
