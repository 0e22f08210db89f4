/*
 * Sends analytics events to a "forecast" endpoint once started. Each event collects tags from the
 * analytics service and from the event, drops expired tags, and parses the "forecast" ones from
 * raw JSON into ForecastTag. Tags that fail parsing, or that are not allowed in background, are
 * skipped. Each surviving tag gets merged event properties and session properties, both filtered
 * by consent, and one send call. The started flag is the only mutable state: start() sets it and
 * nothing resets it.
 */
package unnamed

import unnamed.AnalyticsEventListener as AnalyticsProvider

import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.source.AnalyticsSource

import javax.inject.Inject
import unnamed.CmpService as CmpConsent
import unnamed.ForecastAPIService as ForecastApiService

class ForecastAnalyticsProvider @Inject constructor(
    private val analyticsConfiguration: ArticleMetadata,
    private val analyticsDataSource: AnalyticsService,
    private val propertiesMapper: DataConverter,
    private val forecastApiService: ForecastApiService,
    private val streamFilterConf: StreamFilterConfiguration,
    private val streamFilterUserConf: StreamFilterUserConfiguration,
    private val cmpService: CmpConsent,
) : AnalyticsProvider {

    /**
     * Events tracked before start() are logged and discarded, not queued.
     */
    private var started: Boolean = false

    override val consentPurpose: ConsentPurpose = ConsentPurpose.PERSONALIZATION

    /**
     * A null isFree counts as not granted.
     */
    override fun isConsentGranted(): Boolean = analyticsConfiguration.isFree ?: false

    override fun trackEvent(
        event: AnalyticsEvent,
        source: AnalyticsSource?,
        isBackground: Boolean,
    ) {
        if (started.not()) {
            Logger.warn(
                "Forecast analytics provider not started, event ignored."
            )
            return
        }

        Logger.info(
            "Event forecast analytics provider ${event.name} ${source?.key}"
        )
        // Tags from the analytics service come first and the event's own tags follow, so sends
        // keep that order.
        val tags = mutableListOf<ProviderPayload>()
        analyticsDataSource.getEvents(event, "forecast")?.let { events ->
            tags.addAll(events)
        }
        tags.addAll(
            event.getTags("forecast"),
        )
        val filteredTags = tags.mapNotNull {
            if (it is AnalyticsElementTag) {
                it.parsingFilter?.let { pFilter ->
                    StreamFilterApplier.apply(
                        filter = pFilter,
                        streamFilterConf = streamFilterConf,
                        streamFilterUserConf = streamFilterUserConf,
                    )
                }
            }
            // A tag is kept only if it has not expired, whether or not it carried a parsing
            // filter.
            if (!it.isExpired()) {
                it
            } else {
                null
            }
        }
        if (filteredTags.isEmpty()) {
            Logger.info(
                "No Tags found Forecast for event: ${event.name} ${source?.key}"
            )
        }
        filteredTags.forEach { tag ->
            val forecastTag = if (tag.provider == "forecast") {
                val type: String? =
                    StreamFilterJsonHelper.getString(
                        JSON_KEY_ANALYTICS_TYPE,
                        tag.rawJSON,
                    )
                val name: String? =
                    StreamFilterJsonHelper.getString(
                        JSON_KEY_ANALYTICS_NAME,
                        tag.rawJSON,
                    )
                val subType: String? =
                    StreamFilterJsonHelper.getString(
                        JSON_KEY_ANALYTICS_SUBTYPE,
                        tag.rawJSON,
                    )
                val endPoint = StreamFilterJsonHelper.getString(
                    JSON_KEY_ANALYTICS_ENDPOINT,
                    tag.rawJSON,
                )
                val properties: Map<String, Any?>? =
                    StreamFilterJsonHelper.getMap(
                        JSON_KEY_ANALYTICS_PROPERTIES,
                        tag.rawJSON,
                    )
                val allowedInBackground = StreamFilterJsonHelper.getBoolean(
                    JSON_KEY_ANALYTICS_ALLOW_BACKGROUND,
                    tag.rawJSON,
                )
                val userPropertyList: Map<String, String>? =
                    StreamFilterJsonHelper.getUserProperties(tag.rawJSON)
                // Name, type and sub_type are required and the type must be "event". For example,
                // {"type":"screen","name":"x","sub_type":"y"} yields null. A missing endpoint
                // stays null, missing maps become empty and a missing background flag becomes
                // false.
                if (name == null || type == null || subType == null || type != "event") {
                    null
                } else {
                    ForecastTag(
                        name = name,
                        type = type,
                        subType = subType,
                        endpoint = endPoint,
                        properties = properties.orEmpty(),
                        allowedInBackground = allowedInBackground ?: false,
                        userProperties = userPropertyList.orEmpty(),
                    )
                }
            } else {
                null
            }
            if (forecastTag == null) {
                Logger.info(
                    "Tag ignored: ${tag.provider} ${tag.rawJSON} ${event.name} ${source?.key}"
                )
                return@forEach
            } else if (isBackground && !forecastTag.allowedInBackground) {
                Logger.info(
                    "Tag not allowed in background: ${tag.provider} ${tag.rawJSON} ${event.name} ${source?.key}"
                )
                return@forEach
            }
            // Later putAll calls overwrite earlier keys, so tag properties override built
            // parameters and user properties override both. For example, "page" in both the
            // parameters and the tag properties ends up with the tag's value.
            val eventProperties = LinkedHashMap<String, Any?>()
            eventProperties.putAll(
                analyticsDataSource.buildParams(
                    source,
                    "forecast",
                    event.getProperties("forecast"),
                )
            )
            val tagProperties = forecastTag.properties
            eventProperties.putAll(tagProperties)
            val optOutProperty =
                analyticsDataSource.getProperty("forecast", source)
            val userProperties = propertiesMapper.convertToMap(
                forecastTag.userProperties,
                optOutProperty,
                event.getProperties("forecast"),
                "forecast",
            )
            eventProperties.putAll(userProperties)
            eventProperties.putAll(mapOf())
            // Event properties are filtered by the configuration's tags list and session
            // properties by its authors list. Both go through the consent check in
            // filterProperties.
            val filteredEventProperties =
                eventProperties.filterProperties(analyticsConfiguration.tags.orEmpty())
            val sessionProperties =
                LinkedHashMap(analyticsDataSource.getSessionProperties("forecast"))
            val filteredUserProperties =
                sessionProperties.filterProperties(analyticsConfiguration.authors.orEmpty())
            Logger.info(
                "Send event ${forecastTag.name} [${forecastTag.endpoint} with eventProperties $filteredEventProperties, userProperties $filteredUserProperties"
            )
            forecastApiService.sendEvent(
                eventName = forecastTag.name,
                eventType = forecastTag.subType,
                eventProperties = filteredEventProperties,
                userProperties = filteredUserProperties,
                endpoint = forecastTag.endpoint,
            )
        }
    }

    /**
     * Narrows the map only when isConsentGranted() is true and the consent service does not report
     * ALLOWED for the personalization purpose. Then it keeps just the keys equal to an entry of
     * the list: with ["a"], {a=1, b=2} becomes {a=1}. In every other case the map is returned
     * unchanged.
     */
    fun LinkedHashMap<String, Any?>.filterProperties(tags: List<String>): Map<String, Any?> {
        val consentStatus = cmpService.getSpan(consentPurpose)
        return if (isConsentGranted() && consentStatus != PermissionStatus.ALLOWED) {
            this.filterTo(mutableMapOf()) { (k) -> tags.any { it.equals(k) } }
        } else {
            this
        }
    }

    /**
     * Calling it again only logs a warning, so repeated calls are harmless.
     */
    override fun start() {
        if (started.not()) {
            Logger.info(
                "Start forecast analytics provider."
            )
            started = true
        } else {
            Logger.warn(
                "Forecast analytics provider already started."
            )
        }
    }

    /**
     * The started flag stays true after stop(), so events keep being sent.
     */
    override fun stop() = Unit

    companion object {
        private const val JSON_KEY_ANALYTICS_TYPE = "type"
        private const val JSON_KEY_ANALYTICS_NAME = "name"
        private const val JSON_KEY_ANALYTICS_SUBTYPE = "sub_type"
        private const val JSON_KEY_ANALYTICS_ENDPOINT = "endpoint"
        private const val JSON_KEY_ANALYTICS_PROPERTIES = "properties"
        private const val JSON_KEY_ANALYTICS_ALLOW_BACKGROUND = "allowed_in_background"
    }
}
