/*
 * Forwards app analytics events to AppsFlyer through AppsFlyerService: identity, push and purchase
 * events first trigger direct service calls, then tag-defined events are sent. trackEvent queues
 * events while started is false, and QueuedEventsFlusher later replays them through trackEvent.
 * For a started foreground event, it collects tag payloads from the analytics data source and from
 * the event, runs stream filters on element tags, drops expired payloads, turns AppsFlyer "event"
 * tags into AppsFlyerEvent values and logs each one with merged properties. The class is also the
 * conversion listener passed to startWithListener, and its callbacks only log.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.appsflyer

import com.appsflyer.AppsFlyerConversionListener
import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.util.Collections
import java.util.LinkedHashMap
import javax.inject.Inject
import kotlin.collections.emptyMap
import kotlin.coroutines.CoroutineContext
import unnamed.AnalyticsService
import unnamed.AppDispatchers
import unnamed.ConsentPurpose
import unnamed.CoroutineContextFactory
import unnamed.DataConverter
import unnamed.ErrorAnalyticsEvent
import unnamed.NavigationController
import unnamed.PurchaseErrorEvent
import unnamed.PushAuthorizationEvent
import unnamed.PushTokenReceivedEvent
import unnamed.DataSourceChangedEvent
import unnamed.ProviderPayload
import unnamed.StreamFilterApplier
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterJsonHelper
import unnamed.StreamFilterUserConfiguration
import unnamed.AnalyticsEvent
import unnamed.Logger2
import unnamed.AnalyticsEventListener as AnalyticsProvider
import unnamed.LoginSuccessEvent as UserLoginEvent
import unnamed.LogoutAction as UserLogoutEvent

class AppsFlyerAnalyticsProvider @Inject constructor(
    dispatcher: AppDispatchers,
    private val appsFlyerService: AppsFlyerService,
    private val analyticsDataSource: AnalyticsService,
    private val propertiesMapper: DataConverter,
    private val streamFilterConf: StreamFilterConfiguration,
    private val streamFilterUserConf: StreamFilterUserConfiguration,
    private val navigationController: NavigationController,
) : AnalyticsProvider, AppsFlyerConversionListener  {

    companion object {
        /**
         * Provider key that selects AppsFlyer tags, user properties and parameters from the shared
         * analytics data.
         */
        private const val ANALYTICS_KEY_APPSFLYER = "appsflyer"
    }

    // override fields

    override val consentPurpose: ConsentPurpose = ConsentPurpose.ADS

    // coroutines

    val coroutineContext: CoroutineContext = dispatcher.io + CoroutineContextFactory.create()

    /**
     * Gates trackEvent: while false, events are queued instead of processed.
     */
    var started = false

    // Events received before the provider is started, replayed once it is
    val queuedEvents: MutableList<EventWrapper> = Collections.synchronizedList(mutableListOf())

    override fun isAvailable(): Boolean {
        return false
    }

    override fun trackEvent(
        event: AnalyticsEvent,
        source: AnalyticsSource?,
        isBackground: Boolean
    ) {
        // A queued event keeps its source and background flag, so a replay takes the same path as
        // a direct call.
        if (!started) {
            queuedEvents += EventWrapper(event, source, isBackground)
            return
        }

        Logger2.forest.info("Event appsFlyer analytics provider ${event.name} ${source?.key}")

        // Event-specific side effects run before tag handling; only ErrorAnalyticsEvent stops
        // processing here, and every other type, matched or not, continues to the tag pipeline.
        when (event) {
            is UserLoginEvent, is UserLogoutEvent, is PushAuthorizationEvent, is DataSourceChangedEvent -> {
                // The user id is re-read from the current user properties on each identity-related
                // event; setUserId accepts null if user_id is absent.
                val userProperties = analyticsDataSource.getUserProperties(ANALYTICS_KEY_APPSFLYER)
                appsFlyerService.setUserId(
                    StreamFilterJsonHelper.getString(
                        "user_id",
                        userProperties
                    )
                )
            }

            is PushTokenReceivedEvent -> {
                appsFlyerService.setCustomerId(event.token)
            }

            is PurchaseErrorEvent -> {
                // Price and currency are copied to locals so the null check can smart-cast them,
                // while the other detail fields are forced with !! after the check. Revenue is
                // logged only when all five values are present: a missing orderId skips revenue
                // but still goes on to the tags below.
                event.details.run {
                    val claimPrice = price
                    val currency = currency

                    if (claimPrice != null && purchaseProductId != null && orderId != null && purchaseToken != null && currency != null) {
                        appsFlyerService.logRevenue(
                            purchaseProductId!!,
                            orderId!!,
                            purchaseToken!!,
                            currency,
                            claimPrice
                        )
                    }
                }
            }

            is ErrorAnalyticsEvent -> {
                return
            }
        }

        // Background events keep the side effects above but send no tags.
        if (isBackground) {
            Logger2.forest.info("Application is in background. Ignoring appsFlyer tag.")
            return
        }

        val tagPayloads = mutableListOf<ProviderPayload>()
        // Data-source payloads come first, then the event's own tags; a null result from the
        // source adds nothing.
        tagPayloads += analyticsDataSource.getEvents(event, ANALYTICS_KEY_APPSFLYER) ?: emptyList()
        tagPayloads += event.getTags(ANALYTICS_KEY_APPSFLYER)

        // onEach applies each element tag's parsing filter for its side effect and keeps the list
        // as it is; filterNot then removes expired payloads.
        val filteredEvents = tagPayloads
            .onEach { tag ->
                if (tag is AnalyticsElementTag) {
                    tag.parsingFilter?.let { streamFilter ->
                        StreamFilterApplier.apply(
                            streamFilter,
                            streamFilterConf,
                            streamFilterUserConf,
                        )
                    }
                }
            }
            .filterNot(ProviderPayload::isExpired)

        if (filteredEvents.isEmpty()) {
            Logger2.forest.info("No Tags found AppsFlyer for event: ${event.name} ${source?.key}")
        }

        // map keeps one entry per filtered payload and uses null for other providers, unnamed tags
        // or types other than "event", so indexes line up with filteredEvents below.
        val appsFlyerEvents = filteredEvents
            .map { tag ->
                when (tag.provider) {
                    ANALYTICS_KEY_APPSFLYER -> {
                        val name = StreamFilterJsonHelper.getString("name", tag.rawJSON)

                        if (name != null && StreamFilterJsonHelper.getString("type", tag.rawJSON) == "event") {
                            val properties =
                                StreamFilterJsonHelper.getMap("properties", tag.rawJSON)
                                    ?: emptyMap<String, Any>()
                            val computedData =
                                StreamFilterJsonHelper.getComputedData(tag.rawJSON)
                                    ?: emptyMap<String, String>()
                            val allowedInBackground =
                                StreamFilterJsonHelper.getBoolean(
                                    "allowed_in_background",
                                    tag.rawJSON
                                ) ?: false
                            AppsFlyerEvent(name, properties, computedData, allowedInBackground)
                        } else null
                    }

                    else -> null
                }
            }

        // The index lookup relies on appsFlyerEvents and filteredEvents having the same length and
        // order.
        appsFlyerEvents.forEachIndexed { idx, appsFlyerEvent ->
            if (appsFlyerEvent == null) {
                val tag = filteredEvents[idx]
                Logger2.forest.info("Tag ignored: ${tag.provider} ${tag.rawJSON} ${event.name} ${source?.key}")
                return@forEachIndexed
            }

            // Later additions overwrite earlier keys: data-source params first, then the tag's
            // static properties, then computed values. For example, a "screen" key from the params
            // is replaced by a "screen" key in the tag properties. LinkedHashMap keeps insertion
            // order for the log line and the call.
            val properties = LinkedHashMap<String, Any>()
            properties += analyticsDataSource.buildParams(source, ANALYTICS_KEY_APPSFLYER, event.getProperties(ANALYTICS_KEY_APPSFLYER))
            properties += appsFlyerEvent.properties
            properties += propertiesMapper.convertToMap(
                appsFlyerEvent.computedData,
                analyticsDataSource.getProperty(ANALYTICS_KEY_APPSFLYER, source),
                event.getProperties(ANALYTICS_KEY_APPSFLYER),
                ANALYTICS_KEY_APPSFLYER
            )
            properties += emptyMap<String, String>()

            val eventName = appsFlyerEvent.name
            Logger2.forest.info("Send event $eventName with properties $properties")
            appsFlyerService.logEvent2(eventName, properties)
        }
    }

    override fun start() {
        // Registers this object as the conversion listener together with the navigation
        // controller; calling it again while started is true only logs a warning.
        if (!started) {
            Logger2.forest.info("Start appsFlyer analytics provider.")
            appsFlyerService.startWithListener(this, navigationController)
        } else {
            Logger2.forest.warn("AppsFlyer analytics provider already started.")
        }
    }

    override fun stop() {
    }

    /**
     * Snapshot of one trackEvent call, kept for replay.
     */
    data class EventWrapper(val event: AnalyticsEvent, val source: AnalyticsSource?, val isBackground: Boolean)

    /**
     * SDK conversion and attribution callbacks are only logged; nothing is stored or forwarded.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        Logger2.forest.debug("On conversion data success for $conversionData")
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Logger2.forest.error("On conversion data fail with $errorMessage")
    }

    override fun onAppOpenAttribution(appOpenData: Map<String, String>?) {
        Logger2.forest.debug("On App open attribution data for $appOpenData")
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Logger2.forest.error("On attribution failure  with $errorMessage")
    }
}
