package unnamed

class ConsentDidChangeEvent : AnalyticsEvent() {

    /**
     * Fixed name under which this event is reported.
     */
    override val eventName = "cmp_consent_did_change"
}
