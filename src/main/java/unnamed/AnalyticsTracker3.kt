/*
 * Declares one operation: report a named analytics event with optional typed variables.
 */
package unnamed

interface AnalyticsTracker3 {
    /**
     * Track the event.
     */
    fun trackEvent(
        event: String,

        typedVariables: Map<String, Any>?,
    )
}
