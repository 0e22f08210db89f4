/*
 * Analytics event named tab_header_subscription_button_display. Every provider gets the same
 * supplied map, which may be null.
 */
package unnamed

internal class TabHeaderSubscriptionButtonDisplay(
	private val values: Map<String, Any?>?
) : AnalyticsEvent() {
	override val name get(): String = KEY

	override fun getProperties(provider: String): Map<String, Any?>? = values

	private companion object {
		const val KEY = "tab_header_subscription_button_display"
	}
}
