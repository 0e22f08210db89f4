/*
 * An analytics event with a fixed name that returns the constructor's map as its properties for
 * every provider.
 */
package unnamed

class AnalyticsDataHolder(val providerData: Map<String, Any?>?) : AnalyticsEvent() {
    override val name = "tab_header_subscription_button_action"
    override fun getProperties(provider: String): Map<String, Any?>? {
        return providerData
    }

}
