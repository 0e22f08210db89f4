/*
 * An analytics event named subscription_success that reports the same given parameters for every
 * provider.
 */
package unnamed

public class SubscriptionSuccessEvent2(val params: Map<String, Any?>) : AnalyticsEvent() {

    public override val name: String
        get() = "subscription_success"

    public override fun getProperties(provider: String): Map<String, Any?> {
        return params
    }

}
