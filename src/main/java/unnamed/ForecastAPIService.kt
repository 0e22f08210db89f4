/*
 * sendEvent returns nothing, and a null endpoint leaves the choice of URL to the implementation.
 */
package unnamed

/** Sends one Forecast analytics event, with its event and user properties, to its endpoint. */
interface ForecastAPIService {
    fun sendEvent(
        eventName: String,
        eventType: String?,
        eventProperties: Map<String, Any?>,
        userProperties: Map<String, Any?>,
        endpoint: String?,
    )
}
