/*
 * An analytics event named settings_item_display whose tags for a provider are the items carrying
 * that same provider value.
 */
package unnamed

import unnamed.ProviderPayload as SettingsItem

internal class SettingsItemsSource(val items: List<SettingsItem>?) : AnalyticsEvent() {
    override val name get(): String {
        return "settings_item_display"
    }

    override fun getTags(provider: String): List<SettingsItem> {
        // A null items list gives an empty list, not null.
        return items?.filter { it.provider == provider } ?: emptyList()
    }
}
