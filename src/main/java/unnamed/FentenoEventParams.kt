package unnamed

class FentenoEventParams(
    val actions: LinkedHashMap<String, Any>
) : AnalyticsEvent() {

    /**
     * Every provider gets the same action map.
     */
    override fun actionsFor(provider: String): Map<String, Any> = actions

    override fun getEventName(): String {
        return "fenteno_paywall_subscription_button_action"
    }
}
