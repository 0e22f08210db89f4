package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * Tracks events and exposes analytics properties grouped by source.
 */
interface AnalyticsService {
    fun trackEvent(trackEvent: TrackEvent)
    fun getEvents(target: AnalyticsTarget, event: String): ArrayList<*>?
    fun buildParams(source: AnalyticsSource?, key: String, params: Map<String, Any>?): LinkedHashMap<String, Any>
    fun isEnabled(source: String): Boolean
    fun getString(source: String, key: String): Any?
    fun getProperty(key: String, source: AnalyticsSource?): Any?
    fun getPropertyMap(source: String?): Map<String, Any>?
    fun getSessionProperties(source: String): LinkedHashMap<String, Any?>
    fun getUserProperties(source: String): LinkedHashMap<String, Any?>
    /**
     * Clears the stored analytics state.
     */
    fun clear()
}
