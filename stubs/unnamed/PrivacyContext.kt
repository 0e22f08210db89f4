// Stand-in for the Piano Analytics SDK privacy model (io.piano.analytics.PrivacyModel, not served).
package unnamed

/** One privacy rule for a mode: the properties, events or storage keys it keeps or drops, or the visitor's mode. */
class PrivacyContext(val mode: String, val type: Type) {
    enum class Type { PROPERTIES, EVENTS_NAME, STORAGE, VISITOR_MODE }

    var includedProperties: Map<String, Set<String>>? = null
    var excludedProperties: Map<String, Set<String>>? = null
    var includedEvents: Set<String>? = null
    var excludedEvents: Set<String>? = null
    var includedStorageKeys: Set<PianoConsentState.StorageKey>? = null
    var excludedStorageKeys: Set<PianoConsentState.StorageKey>? = null
    var visitorConsent: Boolean? = null
    var visitorId: String? = null
}
