/*
 * Pairs a provider payload with an optional stream filter; isExpired returns true only when a
 * filter is present and its matches() returns false, so a tag without a filter never expires.
 */
package fr.torralio.foundation.analytics.model

import java.io.Serializable
import com.squareup.moshi.Json
import unnamed.ProviderPayload
import fr.torralio.foundation.filters.StreamFilter

class AnalyticsElementTag(
    @Json(name = "provider") provider: String,
    @Json(name = "parsing_filter") val parsingFilter: StreamFilter?,
    rawJSON: HashMap<String, Any>
) : ProviderPayload(provider, rawJSON), Serializable {

    override fun isExpired(): Boolean {
        return parsingFilter != null && !parsingFilter.matches()
    }
}
