package unnamed

/**
 * A Forecast tag of an event: its name, type and subtype, the endpoint it goes to (the configured
 * one when null), its properties and user properties (computed data), and whether it is sent while
 * the app is in the background.
 */
data class ForecastTag(
    val name: String,
    val type: String,
    val subType: String,
    val endpoint: String?,
    val properties: Map<String, Any?>,
    val allowedInBackground: Boolean,
    val userProperties: Map<String, String>,
)
