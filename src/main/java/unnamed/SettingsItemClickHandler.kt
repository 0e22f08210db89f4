package unnamed

import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.analytics.SupportSource
import fr.torralio.settings.features.settings.FaqSection
import fr.torralio.settings.features.settings.NotificationSection
import fr.torralio.settings.features.settings.ReportProblemSection
import fr.torralio.settings.features.settings.RubricPersonalizationSection
import fr.torralio.settings.features.settings.SettingsFragment

/**
 * Click router for the settings screen.
 */
internal class SettingsItemClickHandler(
    private val settings: SettingsFragment,
) {

    /**
     * Branches are checked in order, so an item matching several types takes the first matching
     * branch; SettingsMenuSection comes last so more specific section types are handled before its
     * generic action.
     */
    fun handleItemClick(itemSettings: SettingsMenuItemBase) {
        with(settings) {
            when (itemSettings) {
                is RefreshItem -> {
                    viewModel.sendEvent(ScreenViewEvent(), SettingsSource)
                    viewModel.refresh()
                }
                is RubricPersonalizationSection -> {
                    settingsSchemeService.openRubricPersonalization(SettingsSource.key)
                }
                is SettingsWithDescSection -> {
                    // Items without a view status do nothing on click.
                    itemSettings.viewStatus?.let { showViewStatus(it) }
                }
                is NotificationSection -> {
                    settingsSchemeService.openNotifications(activity, SettingsSource.key)
                }
                is FaqSection -> {
                    settingsSchemeService.openFaq(activity, SettingsSource.key)
                }
                is UriItem -> {
                    settingsSchemeService.openUri(activity, itemSettings.uri)
                }
                is ReportProblemSection -> {
                    // Reporting a problem is tracked under SupportSource, while the screen itself
                    // opens with the settings source key.
                    viewModel.sendEvent(SupportScreenEvent(), SupportSource)
                    settingsSchemeService.openReportProblem(activity, SettingsSource.key)
                }
                is SettingsMenuSchemeSection -> {
                    settingsSchemeService.openSchemeSection(
                        activity,
                        SettingsSource,
                        itemSettings.uri
                    )
                }
                is SettingsAlertState -> {
                    itemSettings.viewStatus?.let { showViewStatus(it) }
                }
                is SettingsMenuSection -> {
                    itemSettings.action()
                }
            }
        }
    }
}
