// Stand-in for the Piano Analytics SDK event (io.piano.analytics.Event, not served).
package unnamed

/** An event sent to Piano: its name and properties. */
data class PianoEventData(val name: String, val data: Map<String, Any?>)
