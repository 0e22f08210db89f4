package unnamed

/**
 * Analytics event triggered when piano opt-out changed.
 * @param optedOut - New state of the piano opt-out.
 */
class PianoOptOutChangedEvent(
    val optedOut: Boolean
) : AnalyticsEvent() {

    /**
     * Event name sent to analytics for opt-out changes.
     */
    override val name get() = "piano_opt_out_did_change"

}
