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
    public val name: String,
    type: String,
    sendModes: List<SendMode>,
    /**
     * Returns a map containing properties of the event.
     */
    properties: Map<String, Any?>,
    computedData: Map<String, String>,
    shouldSendAutomatically : Boolean
) : BaseMediaEvent(
    properties = properties,
    computedProperties = computedData,
    shouldSendAutomatically = shouldSendAutomatically,
    sendModes = sendModes
) {

}
