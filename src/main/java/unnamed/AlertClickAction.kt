/*
 * Analytics event named alert_click_action; its tags are the items for the requested provider, or
 * none when items is null.
 */
package unnamed

class AlertClickAction(
    val items: List<ProviderPayload>?
) : AnalyticsEvent() {

    override val name get(): String {
        return "alert_click_action"
    }

    override fun getTags(provider: String): List<ProviderPayload> {
        return this.items?.filter { it.getProvider() == provider } ?: emptyList()
    }

}
