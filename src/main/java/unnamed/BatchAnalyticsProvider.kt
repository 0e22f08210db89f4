/*
 * Forwards analytics events to the Batch SDK once start has been called. Lifecycle and identity
 * events first refresh the installation ID, the profile identifier and the user attributes, and
 * error events stop there. Then tags from the data source and from the event are merged, expired
 * ones are dropped, and each Batch tag of type event is turned into a BatchEvent. Its parameters
 * come from the data source params, the tag's own properties and computed properties; they are
 * converted to BatchEventAttributes and sent through Batch.Profile.trackEvent. The started flag is
 * the only state this class holds, and it gates every event.
 */
package unnamed

import unnamed.AnalyticsEventListener as AnalyticsProvider

import android.content.Context
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes
import com.batch.android.BatchProfileAttributeEditor
import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.source.AnalyticsSource
import javax.inject.Inject
import unnamed.DataConverter as AnalyticsComputedPropertiesMapper
import unnamed.ErrorReporter as DebugReporter
import unnamed.FirstLaunchEvent as ApplicationLaunchEvent
import unnamed.UserChangedEvent as UserInfoChangedEvent
import unnamed.ConsentDidChangeEvent as ConsentChangedEvent

class BatchAnalyticsProvider @Inject constructor(
    private val context: Context,
    private val analyticsDataSource: AnalyticsService,
    private val propertiesMapper: AnalyticsComputedPropertiesMapper,
    private val streamFilterConf: StreamFilterConfiguration,
    private val streamFilterUserConf: StreamFilterUserConfiguration,
    private val fentenoService: PaywallController
) : AnalyticsProvider {

    companion object {

        /**
         * Copies the batch session properties into this editor, choosing the typed setAttribute
         * overload for each value type; a null value removes the key, and any other type is
         * reported instead of stored. The list cast cannot check element types at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        fun BatchProfileAttributeEditor.setUserAttributes(provider: BatchAnalyticsProvider) {
            val attributes = provider.analyticsDataSource.getSessionProperties("batch")
            attributes.forEach {
                when (val value = it.value) {
                    is String -> setAttribute(it.key, value)
                    is Boolean -> setAttribute(it.key, value)
                    is Int -> setAttribute(it.key, value)
                    is Double -> setAttribute(it.key, value)
                    is Float -> setAttribute(it.key, value)
                    is Long -> setAttribute(it.key, value)
                    is List<*> -> (value as? List<String>)?.let { list -> setAttribute(it.key, list) }
                    null -> removeAttribute(it.key)
                    else -> DebugReporter.report("Batch user property value for ${it.key} not set.")
                }
            }
            Logger2.forest.info("User properties: $attributes")
        }
    }

    @Suppress("ComplexCondition")
    override fun trackEvent(event: AnalyticsEvent, source: AnalyticsSource?, inBackground: Boolean) {
        // Events that arrive before start are dropped, because started begins false.
        if (!started) {
            Logger2.forest.warn("Batch analytics provider not started, event ignored.")
            return
        }

        Logger2.forest.info("Event batch analytics provider ${event.name} ${source?.key}")

        // These events refresh identity and then still fall through to normal tag processing; only
        // error events return early.
        if (event is ApplicationWillEnterForegroundEvent || event is ApplicationLaunchEvent || event is PushAuthorizationEvent
            || event is UserInfoChangedEvent || event is DataSourceChangedEvent || event is ConsentChangedEvent) {
            val installationID = Batch.User.getInstallationID()
            if (installationID != null) {
                fentenoService.setInstallationId(installationID)
            }
            val identifier = analyticsDataSource.getUserProperties("batch")
            // The profile is identified by the user_id entry of the batch user properties.
            Batch.Profile.identify(StreamFilterJsonHelper.getAsString("user_id", identifier))
            Logger2.forest.info("Identifier: $identifier")

            val userAttributesFetchListener = UserAttributesFetchListener(this)

            Batch.User.fetchAttributes(context, userAttributesFetchListener)
        } else if (event is ErrorAnalyticsEvent) {
            // Error events are not forwarded to Batch
            return
        }

        // Data source tags come first, when the lookup returns any, followed by the event's own
        // batch tags.
        val payloads = mutableListOf<ProviderPayload>()

        val eventTags = analyticsDataSource.getEvents(event, "batch")

        eventTags?.let(payloads::addAll)

        val eventProviderTags = event.getTags("batch")

        payloads.addAll(eventProviderTags)

        val filteredPayloads = payloads
            .mapNotNull { payload ->
                if (payload is AnalyticsElementTag) {
                    payload.parsingFilter?.let { filter ->
                        StreamFilterApplier.apply(filter, streamFilterConf, streamFilterUserConf)
                    }
                }
                // Expired payloads are removed here, so the empty-list log below also covers
                // events whose tags have all expired.
                if (!payload.isExpired()) {
                    payload
                } else {
                    null
                }
            }

        filteredPayloads
            .takeIf { it.isNotEmpty() }
            ?: Logger2.forest.info("No Tags found for event: ${event.name} ${source?.key}")

        // A payload becomes a BatchEvent only when its provider is batch, its JSON type is event
        // and it has a name, so the non-null assertion on name cannot fail; missing tags,
        // properties and computed data become empty.
        filteredPayloads
            .mapNotNull { payload ->
                if (payload.getProvider() == "batch"
                    && StreamFilterJsonHelper.getString("type", payload.getRawJSON()) == "event"
                    && StreamFilterJsonHelper.getString("name", payload.getRawJSON()) != null
                ) {
                    payload to BatchEvent(
                        name = StreamFilterJsonHelper.getString("name", payload.getRawJSON())!!,
                        label = StreamFilterJsonHelper.getString("label", payload.getRawJSON()),
                        tags = StreamFilterJsonHelper.getStringList("tags", payload.getRawJSON()).orEmpty(),
                        properties = StreamFilterJsonHelper.getMap("properties", payload.getRawJSON()).orEmpty(),
                        computedData = StreamFilterJsonHelper.getComputedData(payload.getRawJSON()).orEmpty(),
                        allowedInBackground = StreamFilterJsonHelper.getBoolean("allowed_in_background", payload.getRawJSON()) ?: false
                    )
                } else {
                    // The null from this branch reaches the elvis block, which logs the ignored
                    // tag and still yields null, so mapNotNull drops it.
                    null
                } ?: run {
                    Logger2.forest.info("Tag ignored: ${payload.getProvider()} ${payload.getRawJSON()} ${event.name} ${source?.key}")
                    null
                }
            }
            .filter { (payload, batchEvent) ->
                if (inBackground && !batchEvent.allowedInBackground) {
                    Logger2.forest.info("Tag not allowed in background: ${payload.getProvider()} ${payload.getRawJSON()} ${event.name} ${source?.key}")
                    return@filter false
                }
                return@filter true
            }
            .forEach { (_, batchEvent) ->
                val params = mutableMapOf<String, Any>().apply {
                    putAll(
                        analyticsDataSource.buildParams(
                            source = source,
                            providerName = "batch",
                            providerRules = event.getProperties("batch")
                        )
                    )

                    putAll(batchEvent.properties)

                    val property = analyticsDataSource.getProperty("batch", source)

                    // Computed values come from the tag's computed data and the data source's
                    // batch property for this source, with the event's batch properties passed as
                    // overrides.
                    val computedParams = propertiesMapper.convertToMap(
                        mapKey = batchEvent.computedData,
                        mapValue = property,
                        inputToOverride = event.getProperties("batch"),
                        mergeStrategy = "batch"
                    )

                    putAll(computedParams)

                    // No additional provider-specific properties for Batch
                    putAll(emptyMap())
                }

                Logger2.forest.info("Send event ${batchEvent.name} with label ${batchEvent.label}, properties ${params.toString()} and tags ${batchEvent.tags}")

                val attributes = BatchEventAttributes()
                params.forEach {
                    // Int and Float are widened to Long and Double, so 3 is sent as 3L; values of
                    // any other type, such as lists or maps, are skipped without a log.
                    when (val value = it.value) {
                        is String -> attributes.put(it.key, value)
                        is Boolean -> attributes.put(it.key, value)
                        is Int -> attributes.put(it.key, value.toLong())
                        is Double -> attributes.put(it.key, value)
                        is Float -> attributes.put(it.key, value.toDouble())
                        is Long -> attributes.put(it.key, value)
                    }
                }

                // The label is sent under $label only when the tag has one, while $tags is always
                // sent, and is empty when the tag listed none.
                batchEvent.label?.let { label ->
                    attributes.put("\$label", label)
                }

                attributes.putStringList("\$tags", batchEvent.tags)

                Batch.Profile.trackEvent(batchEvent.name, attributes)

            }
    }

    private var started = false

    /**
     * Calling start again only logs a warning; nothing resets started.
     */
    override fun start() {
        if (!started) {
            Logger2.forest.info("Start batch analytics provider.")
            started = true
        } else {
            Logger2.forest.warn("Batch analytics provider already started.")
        }
    }
}
