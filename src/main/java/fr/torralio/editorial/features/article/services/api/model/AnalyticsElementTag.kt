/*
 * Analytics tag read from JSON that carries a provider name, an optional stream filter and the raw
 * JSON map, and answers the AnalyticsTag queries from them.
 */
package fr.torralio.editorial.features.article.services.api.model

import androidx.compose.runtime.internal.StabilityInferred

import unnamed.AnalyticsTag
import com.squareup.moshi.Json
import fr.torralio.foundation.filters.StreamFilter

@StabilityInferred(parameters = 0)
class AnalyticsElementTag(
    @Json(name = "provider") private val provider: String,
    @Json(name = "parsing_filter") private val streamFilter: StreamFilter?,
    private val rawJSON: HashMap<String, Any>
) : AnalyticsTag(provider, rawJSON) {

    /**
     * Filtered only when a filter exists and does not match; with no filter the tag is never
     * filtered.
     */
    override fun isFiltered(): Boolean {
        return streamFilter != null && !streamFilter.matches()
    }

    override fun getProvider(): String {
        return provider
    }

    override fun getRawJson(): Map<String, Any> {
        return rawJSON
    }
}
