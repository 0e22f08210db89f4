/*
 * Analytics event with a fixed name that reports the same actions map to every provider.
 */
package unnamed

class FentenoEventParams(
    val actions: LinkedHashMap<String, Any>
) : AnalyticsEvent() {

    override fun getProperties(provider: String): Map<String, Any> = actions

    override val name get(): String {
        return "fenteno_paywall_subscription_button_action"
    }
}
