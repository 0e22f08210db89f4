/*
 * Declares the contract an analytics backend fulfils: event tracking, looking up provider payloads
 * for an event, building parameters from provider rules, per-source enable checks, string,
 * property and session or user property lookups by source, and clearing.
 */
package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

interface AnalyticsService {
    fun trackEvent(trackEvent: (Boolean) -> Unit)
    fun getEvents(target: AnalyticsEvent, event: String): List<ProviderPayload>?
    fun buildParams(source: AnalyticsSource?, providerName: String, providerRules: Map<String, Any?>?): Map<String, Any>
    fun isEnabled(source: String): Boolean
    fun getString(source: String, key: String): Any?
    fun getProperty(key: String, source: AnalyticsSource?): Any?
    fun getPropertyMap(source: String?): Map<String, Any?>?
    fun getSessionProperties(source: String): Map<String, Any?>
    fun getUserProperties(source: String): Map<String, Any?>
    fun clear()
}
