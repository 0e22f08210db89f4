/*
 * An analytics event that carries a push token under a fixed event name.
 */
package unnamed

class PushTokenReceivedEvent(val token: String) : AnalyticsEvent() {
    override val name get(): String = "push_token_received"
}
