package unnamed

internal class SettingsItemsSource(val items: List<SettingsItem>?) : AnalyticsEvent() {
    override fun getEventName(): String {
        return "settings_item_display"
    }

    override fun getItemsFor(provider: String): List<SettingsItem> {
        // A null item list yields an empty list rather than null.
        return items?.filter { it.provider == provider } ?: emptyList()
    }
}
