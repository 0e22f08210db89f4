package unnamed

internal class TabHeaderSubscriptionButtonDisplay(
	private val values: Map<String, Any?>
) : AnalyticsEvent() {
	/**
	 * Every provider gets the same values map, whatever the provider name.
	 */
	override fun getDisplayKey(): String = KEY

	override fun getProviderValues(provider: String): Map<String, Any?> = values

	private companion object {
		const val KEY = "tab_header_subscription_button_display"
	}
}
