/*
 * Dispatches clicks on settings menu rows to the matching action on the SettingsFragment's view
 * model or scheme service. Each adapter callback except logout forwards its item to
 * handleItemClick, which chooses the action by the item's runtime type and runs with the fragment
 * as receiver, so viewModel, settingsSchemeService and activity resolve to the fragment's members.
 * Logout goes straight to the view model.
 */
package unnamed

import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.analytics.SupportSource
import fr.torralio.settings.features.settings.SettingsMenuFaqSuggestSection as FaqSection
import fr.torralio.settings.features.settings.SettingsMenuNotificationSection as NotificationSection
import fr.torralio.settings.features.settings.ReportProblemSection
import fr.torralio.settings.features.settings.SettingsMenuRubricPersonalizationSection as RubricPersonalizationSection
import fr.torralio.settings.features.settings.SettingsFragment

/**
 * Click router for the settings screen.
 */
class SettingsItemClickHandler(
    val settings: SettingsFragment,
) {

    fun handleItemClick(itemSettings: SettingsMenuItemBase) {
        with(settings) {
            // Branches are tested top to bottom, so an item matching several of these types takes
            // the first branch; an item matching none does nothing.
            when (itemSettings) {
                is RefreshItem -> {
                    // Refreshing sends the display-screen analytics event before asking the view
                    // model to reload the menu.
                    viewModel.sendAnalyticsEvent(SettingsDisplayScreen(), SettingsSource)
                    viewModel.refreshMenu()
                }
                is RubricPersonalizationSection -> {
                    settingsSchemeService.openRubricPersonalization(SettingsSource.key)
                }
                is SettingsWithDescSection -> {
                    // A null viewStatus skips the call; otherwise the fragment's change-password
                    // state handler receives it together with the fragment.
                    itemSettings.viewStatus?.let { SettingsFragment.handleChangePasswordState(this, it) }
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
                    // The support screen event is sent before the report-problem screen is opened.
                    viewModel.sendAnalyticsEvent(SupportScreenEvent(), SupportSource)
                    settingsSchemeService.openReportProblem(activity, SettingsSource.key)
                }
                is SettingsMenuSchemeSection -> {
                    // The scheme section passes the whole SettingsSource rather than its key, plus
                    // the item's own uri.
                    settingsSchemeService.openSchemeSection(
                        activity,
                        SettingsSource,
                        itemSettings.uri
                    )
                }
                is SettingsAlertState -> {
                    itemSettings.viewStatus?.let { SettingsFragment.handleChangePasswordState(this, it) }
                }
                is SettingsMenuSection -> {
                    // For a plain menu section the item's action, not a view status, is handed to
                    // the change-password state handler when it is non-null.
                    itemSettings.action?.let { SettingsFragment.handleChangePasswordState(this, it) }
                }
            }
        }
    }

    // The adapter's row callbacks all route through handleItemClick.

    fun onItemClicked(item: SettingsMenuSection) = handleItemClick(item)

    fun onSettingsItemWithDescClicked(item: SettingsWithDescSection) = handleItemClick(item)

    fun onItemClick(item: SettingsAlertState) = handleItemClick(item)

    fun onLogoutClicked(item: SettingsMenuLogout) = settings.viewModel.logout()
}
