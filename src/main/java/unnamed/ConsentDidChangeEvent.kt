/*
 * Analytics event whose only addition is a fixed event name.
 */
package unnamed

class ConsentDidChangeEvent : AnalyticsEvent() {

    override val name = "cmp_consent_did_change"
}
