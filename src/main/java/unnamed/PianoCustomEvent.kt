package unnamed

import com.evdarix.courrierinternationallemag.analytics.providers.piano.BaseMediaEvent

/**
 * Custom analytics event carrying its name alongside the properties, computed data, send modes and
 * auto-send flag handed to BaseMediaEvent.
 */
public class PianoCustomEvent(
    /**
     * Returns the name of the custom event.
     */
    public val eventName: String,
    type: String,
    sendModes: List<String>,
    /**
     * Returns a map containing properties of the event.
     */
    properties: Map<String, Any?>,
    computedData: Map<String, String>,
    allowedInBackground : Boolean
) : BaseMediaEvent(
    properties = properties,
    computedData = computedData,
    shouldSend = allowedInBackground,
    sendModes = sendModes
) {

}
