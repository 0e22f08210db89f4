/*
 * Loads the analytics configuration from the embedded content named "analytics", parses it with
 * Moshi and answers lookups against the parsed AnalyticsData. Each reload goes through clear(),
 * which the constructor hooks to the content manager's observers, so a content change refreshes
 * the data. Callers registered through trackEvent hear true after every reload that yields data.
 * Until a first successful load, every lookup returns null, false or an empty map.
 */
package unnamed

import com.evdarix.courrierinternationallemag.analytics.data.AnalyticsData
import fr.torralio.embeddedcontent.EmbeddedContentManager
import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.inject.Inject
import kotlin.properties.Delegates
import com.squareup.moshi.Moshi
import unnamed.MapReader as MapHelper

class EmbeddedContentRepository @Inject constructor(
    private val embeddedContentManager: EmbeddedContentManager,
    private val moshi: Moshi,
    private val errorBuilder: Consentable,
    private val propertiesMapper: DataConverter
) : AnalyticsService {

    private var analyticsData: AnalyticsData? = null
    val dataSourceDidChangeObservers: MutableList<(Boolean) -> Unit> = mutableListOf()
    /**
     * Delegates.observable fires on every assignment, even true over true, so each successful
     * reload notifies again; nothing here sets it back to false.
     */
    private var dataSourceDidChangeObservable: Boolean by Delegates.observable(false) { _, _, newValue ->
        // Notifies a snapshot of the registered observers
        for (observer in dataSourceDidChangeObservers.toMutableList()) {
            observer(newValue)
        }
    }

    init {
        embeddedContentManager.observers.add { _: Boolean ->
            clear()
        }
    }

    override fun clear() {
        try {
            val inputStream = embeddedContentManager.openEmbeddedContent("analytics")
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            val stringBuilder = StringBuilder()

            // Lines are joined without separators, which JSON tolerates because in valid JSON a
            // line break only ever separates tokens.
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }

            // nullSafe turns a JSON null into a null result instead of an error. A parse failure
            // throws before the assignment, so the previous data stays in place.
            analyticsData = moshi.adapter(
                AnalyticsData::class.java
            ).nullSafe()
                .fromJson(stringBuilder.toString())

            if (analyticsData != null) {
                dataSourceDidChangeObservable = true
            }

            Logger.info("Reload Analytics embedded content success.")
        } catch (e: Exception) {
            // Failures are only logged, with the original exception wrapped under the
            // underlying-error key; callers and observers hear nothing.
            val underlyingError = AppError.from(errorBuilder, e)
            val error = LmdError(
                errorBuilder,
                10,
                hashMapOf("lmd_error_underlying_error_key" to underlyingError)
            )
            Logger.error(e, error.toString())
        }
    }

    override fun getEvents(event: AnalyticsEvent, provider: String): List<AnalyticsElementTag>? {
        // Null when no data is loaded or the event name is absent; otherwise only the tags whose
        // provider matches.
        return analyticsData?.events?.get(event.name)?.filter { it.provider == provider }
    }

    override fun trackEvent(dataSourceDidChangeObserver: (Boolean) -> Unit) {
        dataSourceDidChangeObservers.add(dataSourceDidChangeObserver)
    }

    override fun buildParams(
        source: AnalyticsSource?,
        provider: String,
        params: Map<String, Any?>?
    ): Map<String, Any> {
        // Static values go in first, skipping nulls, then computed ones resolved with the mapped
        // source; putAll lets a computed key override a static one of the same name.
        return mutableMapOf<String, Any>().apply {
            analyticsData?.eventsBaseProperties?.get(provider)?.staticProperties?.let { props ->
                props.forEach { (key, value) -> if (value != null) put(key, value) }
            }
            analyticsData?.eventsBaseProperties?.get(provider)?.computedProperties?.let { props ->
                val property = getProperty(provider, source)
                putAll(propertiesMapper.convertToMap(props, property, params, provider))
            }
        }
    }

    /**
     * Only the firebase filters are read, whatever the caller. A code passes if some include
     * filter matches and no exclude filter does; with no data or no include list the answer is
     * false. For example, a code matching both lists returns false.
     */
    override fun isEnabled(errorCode: String): Boolean {
        var inInclude = false
        analyticsData?.errorsFilters?.get("firebase")?.includeFilters?.forEach {
            if(it.matchesErrorCode(errorCode)) {
                inInclude = true
            }
        }

        if (!inInclude) {
            return false
        }

        analyticsData?.errorsFilters?.get("firebase")?.excludeFilters?.forEach {
            if(it.matchesErrorCode(errorCode)) {
                return false
            }
        }
        return true
    }

    /**
     * Static values are kept even when null, then computed ones are added and override a static
     * entry with the same key; getSessionProperties builds the same way from userProperties.
     */
    override fun getUserProperties(provider: String): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            analyticsData?.identificationProperties?.get(provider)?.staticProperties?.let { props ->
                putAll(props)
            }
            analyticsData?.identificationProperties?.get(provider)?.computedProperties?.let { props ->
                putAll(propertiesMapper.convertToMap(props, null, null, provider))
            }
        }
    }

    override fun getSessionProperties(provider: String): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            analyticsData?.userProperties?.get(provider)?.staticProperties?.let { props ->
                putAll(props)
            }
            analyticsData?.userProperties?.get(provider)?.computedProperties?.let { props ->
                putAll(propertiesMapper.convertToMap(props, null, null, provider))
            }
        }
    }

    override fun getProperty(provider: String, source: AnalyticsSource?): Any? {
        val defaultSource = MapHelper.getMap("default", analyticsData?.sourcesMaps)
        val providerSource = MapHelper.getMap(provider, analyticsData?.sourcesMaps)

        // The lookup order is: provider map by key, default map by key, provider map by value,
        // default map by value, then the raw key. For example, a key "home" found in neither map,
        // with a value also absent there, returns "home". A null source returns null.
        return source?.key?.let { providerSource?.get(it) ?: defaultSource?.get(it) }
            ?: source?.value?.let { providerSource?.get(it) ?: defaultSource?.get(it) }
            ?: source?.key
    }

    override fun getPropertyMap(key: String?) : Map<String, Any?>? {
        if (key == null) {
            return null
        }
        // Walks data, then the given key, then properties; any missing level gives null.
        val data = MapHelper.getMap("data", analyticsData?.subscription) ?: return null
        return MapHelper.getMap("properties", MapHelper.getMap(key, data))
    }

    override fun getString(provider: String, packageName: String): Any? {
        val defaultSource = MapHelper.getMap("default", analyticsData?.sharingServicesMaps)
        val providerSource = MapHelper.getMap(provider, analyticsData?.sharingServicesMaps)
        // The provider's own entry wins, and the default map is the fallback.
        return providerSource?.get(packageName) ?: defaultSource?.get(packageName)
    }
}
