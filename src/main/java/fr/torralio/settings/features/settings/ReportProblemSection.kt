package fr.torralio.settings.features.settings

import unnamed.TitledItem

/**
 * This class is responsible for the report problem section in Settings menu
 */
class ReportProblemSection : TitledItem(
    title = "Signaler un problème",
    settingsIconAttr = null,
) {
    /**
     * Repeats the value passed to the TitledItem constructor, so both must be changed together.
     */
    override val title: String = "Signaler un problème"

    override val settingsIconAttr: Int? = null
}
