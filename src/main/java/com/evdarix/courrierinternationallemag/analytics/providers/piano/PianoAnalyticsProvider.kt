/*
 * Forwards the app's analytics events to the analytics client held in pianoClient. Each matching
 * provider payload becomes either a named custom event or an audio/video media event. start() must
 * run first: it builds a StorageConfig from the remote configuration, obtains the client,
 * dispatches one privacy context per configured mode, syncs visitor privacy and begins observing
 * launch sources. Until start() sets started, trackEvent drops everything. trackEvent runs side
 * effects for user, background, privacy and opt-out events, filters payloads, merges parameters
 * from several sources and sends them. Media events share one current MediaWrapper, which is
 * replaced when the track id changes and cleared on Stop.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.piano

import android.content.Context
import android.util.SparseIntArray

import com.evdarix.courrierinternationallemag.application.helper.AppLaunchSourceManager
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration

import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.source.AnalyticsSource

import java.util.HashSet
import java.util.Locale

import javax.inject.Inject

import unnamed.ApplicationBackgroundAction
import unnamed.AnalyticsService
import unnamed.AppLaunchSource
import unnamed.AnalyticsEvent
import unnamed.DataSourceChangedEvent
import unnamed.ErrorAnalyticsEvent
import unnamed.EventPayload
import unnamed.ListenerRegistry.ListenerKey
import unnamed.Logger2
import unnamed.ProviderPayload
import unnamed.PushAuthorizationEvent
import unnamed.StreamFilterApplier
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterJsonHelper
import unnamed.StreamFilterUserConfiguration
import unnamed.AnalyticsEventListener as AnalyticsProvider
import unnamed.PianoAnalyticsDataService
import unnamed.PianoConsentState
import unnamed.ErrorBuilder
import unnamed.AppError as ErrorMessageFactory
import unnamed.TimeUtils
import unnamed.StorageConfig
import unnamed.DataConverter as AnalyticsComputedPropertiesMapper
import unnamed.DeviceInfo as AnalyticsTracker
import unnamed.PianoCustomEvent
import unnamed.PianoOptOutChangedEvent
import unnamed.FirstLaunchEvent as PianoLaunchEvent
import unnamed.UserChangedEvent as PianoLoginEvent
import unnamed.ConsentDidChangeEvent as PianoPrivacyChangedEvent
import unnamed.PianoEventData
import unnamed.PianoMedia
import unnamed.PrivacyContext
import unnamed.UserUpdate

/**
 * Collaborators are injected. analyticsDataSource supplies user properties, mapped tag payloads
 * and base parameters. pianoAnalyticsDataService holds the consent mode and the opt-out flag. The
 * thirdParties.piano section of confManager's configuration drives client settings, privacy rules
 * and campaign mapping. errorBuilder collects exceptions raised while flushing offline storage.
 * The class implements AnalyticsProvider, which is an alias of AnalyticsEventListener.
 */
class PianoAnalyticsProvider @Inject constructor(
    private val context: Context,
    private val deviceInfo: AnalyticsTracker,
    private val analyticsDataSource: AnalyticsService,
    private val propertiesMapper: AnalyticsComputedPropertiesMapper,
     private val confManager: ConfManager<Configuration>,
    private val pianoAnalyticsDataService: PianoAnalyticsDataService,
    private val streamFilterConf: StreamFilterConfiguration,
    private val streamFilterUserConf: StreamFilterUserConfiguration,
    private val appLaunchSourceManager: AppLaunchSourceManager,
    private val errorBuilder: ErrorBuilder
) : AnalyticsProvider {

    /**
     * Becomes true only as the last statement of start(). If start() throws part way through,
     * trackEvent keeps rejecting events, and a later start() call runs the whole setup again.
     */
    private var started = false
    /**
     * Stays null until start() assigns PianoConsentState.getInstance(context). Every use goes
     * through a safe call, so calls made before that are skipped without an error.
     */
    private var pianoClient: PianoConsentState? = null
    /**
     * Media session for the last track seen. It is read and replaced in getOrCreateMediaWrapper
     * and set to null on Stop, and both paths are reached from the synchronized block in
     * trackEvent.
     */
    private var currentMediaWrapper: MediaWrapper? = null
    /**
     * Latest launch source reported by appLaunchSourceManager. The first payload that reaches
     * parameter building in trackEvent reads it and resets it to null, so its campaign data goes
     * out with one sent payload only.
     */
    private var pendingLaunchSource: AppLaunchSource? = null

    /**
     * Registered with appLaunchSourceManager at the end of start(). It only stores the value; the
     * conversion to campaign properties happens in trackEvent, which reads the configuration as it
     * stands at send time.
     */
    private val launchSourceObserver: (AppLaunchSource) -> Unit = { appLaunchSource ->
        pendingLaunchSource = appLaunchSource
    }

    /**
     * Runs the side effect that matches the event kind, then converts and sends each payload.
     * inBackground blocks every payload whose allowed_in_background flag is missing or false.
     * source is used only for logging and for building parameters.
     */
    override fun trackEvent(event: AnalyticsEvent, source: AnalyticsSource?, inBackground: Boolean) {
        if (!started) {
            Logger2.BroadcastTree.warn("Piano analytics provider not started, event ignored.")
            return
        }
        Logger2.BroadcastTree.info("Event piano analytics provider ${event.name} ${source?.key}")

        // These four event kinds push the user identity again from the "piano" user properties
        // before any tag is sent for the event.
        val needsUserUpdate = event is PianoLoginEvent
                || event is PianoLaunchEvent
                || event is PushAuthorizationEvent
                || event is DataSourceChangedEvent

        if (needsUserUpdate) {
            val pianoUserProperties = analyticsDataSource.getUserProperties("piano")
            // Reads user_id and category from the same property set. Either can be null
            // independently.
            val userId = StreamFilterJsonHelper.getStringProperty(SEGMENT_USER_ID_KEY, pianoUserProperties)
            val category = StreamFilterJsonHelper.getStringProperty(USER_CATEGORY_KEY, pianoUserProperties)
            // With a user id, setUserId receives the category when one exists and null otherwise.
            // Without a user id, a DELETE UserUpdate is dispatched through listenerRegistry
            // instead.
            if (userId != null) {
                Logger2.BroadcastTree.info("Set User Id: $userId and category: $category")
                if (category != null) {
                    pianoClient?.setUserId(userId, category)
                } else {
                    pianoClient?.setUserId(userId, null)
                }
            } else {
                Logger2.BroadcastTree.info("Delete user")
                pianoClient?.listenerRegistry?.dispatch(
                    ListenerKey.UPDATE_CONTEXT,
                    EventPayload().apply { userUpdate = UserUpdate(UserUpdate.Type.DELETE, false) },
                )
            }
        } else if (event is ApplicationBackgroundAction) {
            // A move to the background flushes offline storage. Any exception is wrapped by
            // ErrorMessageFactory.create and attached to errorBuilder rather than rethrown, so
            // tags for the background event are still processed below.
            try {
                val eventPayload = EventPayload()
                pianoClient?.listenerRegistry?.dispatch(ListenerKey.SEND_OFFLINE_STORAGE, eventPayload)
            } catch (exception: Exception) {
                errorBuilder.attach(ErrorMessageFactory.create(errorBuilder, exception))
            }
        } else if (event is PianoPrivacyChangedEvent) {
            updateVisitorPrivacy()
        } else if (event is PianoOptOutChangedEvent) {
            // The new opt-out value is stored before updateVisitorPrivacy runs, and that method
            // reads the consent mode from this same service.
            pianoAnalyticsDataService.setOptedOut(event.optedOut)
            updateVisitorPrivacy()
        } else if (event is ErrorAnalyticsEvent) {
            // Error events stop here: no tags are looked up or sent for them, and none of the side
            // effects above apply.
            return
        }

        // Payloads come from two places: the tags analyticsDataSource maps to this event for the
        // piano key, followed by the tags the event carries itself. The list can hold payloads for
        // other providers; those are dropped during conversion.
        val payloadList = arrayListOf<ProviderPayload>().apply {
            analyticsDataSource.getEvents(event, PIANO_KEY)?.let { addAll(it) }
            addAll(event.getTags(PIANO_KEY))
        }.filter { providerPayload ->
            if (providerPayload is AnalyticsElementTag) {
                providerPayload.parsingFilter?.let { filter ->
                    StreamFilterApplier.apply(filter, streamFilterConf, streamFilterUserConf)
                }
            }
            !providerPayload.isExpired()
        }

        // An empty list is only logged; the loop below then has nothing to send.
        if (payloadList.isEmpty()) {
            Logger2.BroadcastTree.info("No Tags found Piano for event: ${event.name} ${source?.key}")
        }

        // Each payload is handled on its own. A failed conversion, a background block or a consent
        // mismatch skips only that payload through return@forEach, and the remaining payloads are
        // still sent.
        payloadList.forEach { providerPayload ->
            val pianoEvent = providerPayload.takeIf { it.getProvider() == PIANO_KEY }
                ?.let { payload ->
                    val type = StreamFilterJsonHelper.getStringValue(TYPE_KEY, payload.getRawJSON())
                    // Only payloads whose provider equals "piano" and whose raw JSON holds a
                    // "type" string get this far. Any other payload converts to null and is logged
                    // as ignored.
                    if (type != null) {
                        val properties =
                            StreamFilterJsonHelper.getMapProperty(PROPERTIES_KEY, payload.getRawJSON()) ?: emptyMap()
                        // A missing allowed_in_background value counts as false.
                        val allowedInBackground =
                            StreamFilterJsonHelper.getBooleanProperty(ALLOWED_IN_BACKGROUND_KEY, payload.getRawJSON())
                                ?: false
                        // Missing properties or computed data become empty maps, so later merges
                        // never see null.
                        val computedData = StreamFilterJsonHelper.getNestedMap(payload.getRawJSON()) ?: emptyMap()
                        // When send_modes is absent, the payload is allowed only under the mode
                        // that OPTIN's stringValue() names.
                        val sendModes: List<String> =
                            StreamFilterJsonHelper.getStringList(SEND_MODES_KEY, payload.getRawJSON())
                                ?: listOf(PianoConsentState.Mode.OPTIN.stringValue())
                        when (type) {
                            // An "event" payload also needs a "name" string. Without one, the
                            // conversion yields null and the payload is skipped.
                            EVENT_TYPE -> {
                                StreamFilterJsonHelper.getStringValue(PIANO_NAME, payload.getRawJSON())?.let { eventName ->
                                    PianoCustomEvent(
                                        eventName = eventName,
                                        type = type,
                                        sendModes = sendModes,
                                        properties = properties,
                                        computedData = computedData,
                                        allowedInBackground = allowedInBackground,
                                    )
                                }
                            }

                            // An "av_insights" payload needs an "action" string equal to the
                            // identifier of one PianoMediaEvent.Action entry; an unmatched action
                            // yields null. The computed_* strings are stored on the
                            // PianoMediaEvent and are only turned into a position, a rate and a
                            // track id in the media branch below, through the resolve calls.
                            // allowed_in_background becomes shouldSend.
                            AV_INSIGHT_TYPE -> {
                                val rawJSON = payload.getRawJSON()
                                StreamFilterJsonHelper.getStringValue(PIANO_AV_INSIGHTS_ACTION, rawJSON)
                                    ?.let { actionString ->
                                        PianoMediaEvent.Action.entries.find { it.identifier == actionString }
                                    }?.let { action ->
                                    val seek = StreamFilterJsonHelper.getStringValue(PIANO_AV_INSIGHTS_POSITION, rawJSON)
                                    val previousSeek =
                                        StreamFilterJsonHelper.getStringValue(PIANO_AV_INSIGHTS_POSITION_PREVIOUS, rawJSON)
                                    val playBackRate =
                                        StreamFilterJsonHelper.getStringValue(PIANO_AV_INSIGHTS_PLAYBACK_RATE, rawJSON)
                                    val trackId =
                                        StreamFilterJsonHelper.getStringValue(PIANO_AV_INSIGHTS_COMPUTED_TRACK_ID, rawJSON)
                                    PianoMediaEvent(
                                        action = action,
                                        intPropertyKey = seek,
                                        secondIntPropertyKey = previousSeek,
                                        doublePropertyKey = playBackRate,
                                        stringPropertyKey = trackId,
                                        type = type,
                                        properties = properties,
                                        shouldSend = allowedInBackground,
                                        computedData = computedData,
                                        sendModes = sendModes
                                    )
                                }
                            }

                            else -> {
                                // Any other type string is logged as a warning and the payload is
                                // skipped.
                                Logger2.BroadcastTree.warn("Unknown Piano event type: $type")
                                null
                            }
                        }
                    } else {
                        null
                    }
                }
            // Logs provider, raw JSON, event name and source key so a dropped tag can be traced
            // back to its origin.
            if (pianoEvent == null) {
                Logger2.BroadcastTree.info(
                    "Tag ignored: ${providerPayload.getProvider()} ${providerPayload.getRawJSON()} ${event.name} ${source?.key}"
                )
                return@forEach
            }
            // Background delivery needs the payload's own permission. shouldSend is false whenever
            // allowed_in_background was absent.
            if (inBackground && !pianoEvent.shouldSend) {
                Logger2.BroadcastTree.info(
                    "Tag not allowed in background: ${providerPayload.getProvider()} ${providerPayload.getRawJSON()} " +
                            "${event.name} ${source?.key}"
                )
                return@forEach
            }
            // The check compares the lowercased enum name of the current consent mode with the
            // payload's send modes. For example, a mode named EXEMPT passes only when sendModes
            // contains "exempt". The mode is read again for each payload.
            val consentMode = pianoAnalyticsDataService.getConsentMode()
            if (!pianoEvent.sendModes.contains(consentMode.name.lowercase(Locale.ROOT))) {
                Logger2.BroadcastTree.info(
                    "Tag not allowed to be sent: ${providerPayload.getProvider()} ${providerPayload.getRawJSON()} " +
                            "${event.name} ${source?.key} $consentMode"
                )
                return@forEach
            }
            // The order of the merges matters, because each later putAll overwrites keys already
            // present. The order is: base params from buildParams, campaign properties, the
            // payload's static properties, converted computed data, shared data, then the preprod
            // marker. For example, if buildParams yields page=home and the payload properties hold
            // page=article, then article is sent.
            val params = mutableMapOf<String, Any?>()
            val properties = event.getProperties(PIANO_KEY)
            params.putAll(analyticsDataSource.buildParams(source, PIANO_KEY, properties))
            val pendingLaunchSource = pendingLaunchSource
            if (pendingLaunchSource != null) {
                // Both maps come from the launch source together with the piano section of the
                // current configuration. A null result is treated as an empty map.
                val campaignProperties = pendingLaunchSource.getCampaignProperties(
                    confManager.getConf().thirdParties?.piano?.xtoMediums,
                    confManager.getConf().thirdParties?.piano?.xtoCampaigns
                ) ?: emptyMap()
                val prefixedCampaignProperties =
                    pendingLaunchSource.getPrefixProperties(confManager.getConf().thirdParties?.piano?.campaignPrefixes)
                        ?: emptyMap()
                val allCampaignProperties = mutableMapOf<String, Any?>().apply {
                    putAll(campaignProperties)
                    putAll(prefixedCampaignProperties)
                }
                // src_force is set to true only when at least one campaign property exists.
                // Prefixed properties are put second, so they win over plain ones with the same
                // name.
                if (allCampaignProperties.isNotEmpty()) {
                    params[SRC_FORCE_KEY] = true
                    params.putAll(allCampaignProperties)
                    Logger2.BroadcastTree.info("Launch source update with $allCampaignProperties")
                }
            }
            // Cleared after the first payload that gets this far. Later payloads in the same call,
            // and later events, carry no campaign data until the observer records a new launch
            // source.
            this.pendingLaunchSource = null
            params.putAll(pianoEvent.properties)
            // propertiesMapper converts the payload's computed data against the provider property
            // and the event's own properties for the piano key.
            params.putAll(
                propertiesMapper.convertToMap(
                    pianoEvent.computedData,
                    analyticsDataSource.getProperty(PIANO_KEY, source),
                    event.getProperties(PIANO_KEY),
                    PIANO_KEY
                )
            )
            params.putAll(pianoEvent.getSharedData(PIANO_KEY))
            // Outside production builds, app_preprod_name is added after every other merge, so it
            // replaces any value already stored under that key.
            if (!deviceInfo.isProductionBuild()) {
                params[APP_PREPROD_NAME_KEY] = APP_PREPROD_NAME_VALUE
            }
            when (pianoEvent) {
                is PianoCustomEvent -> {
                    // A custom event is sent as a single-element list holding the payload name and
                    // the fully merged params.
                    pianoClient?.sendEvents(
                        listOf(PianoEventData(pianoEvent.eventName, params)),
                    )
                    Logger2.BroadcastTree.info("Send standard event ${pianoEvent.eventName} with properties $params")
                }

                is PianoMediaEvent -> {
                    // Locks on the provider so that media events arriving on different threads
                    // cannot interleave while they read, replace or clear currentMediaWrapper.
                    synchronized(this) {
                        // This shadows the source parameter. From here on, source is the provider
                        // property returned by analyticsDataSource, and that is what the resolve
                        // calls receive.
                        val source = analyticsDataSource.getProperty(PIANO_KEY, source)
                        val eventProperties = event.getProperties(PIANO_KEY)
                        // A position that cannot be resolved becomes 0, so a seek without a
                        // previous position is measured from 0.
                        val position =
                            pianoEvent.resolveIntProperty(
                                source,
                                eventProperties,
                                propertiesMapper
                            ) ?: 0
                        val previousPosition =
                            pianoEvent.resolveSecondIntProperty(
                                source,
                                eventProperties,
                                propertiesMapper
                            ) ?: 0
                        // playbackRate and trackId stay nullable. Without a trackId, no media call
                        // is made and nothing is logged for this payload.
                        val playbackRate =
                            pianoEvent.resolveDouble(source, eventProperties, propertiesMapper)
                        val trackId =
                            pianoEvent.resolveString(source, eventProperties, propertiesMapper)
                        trackId?.let {
                            // Yields the current wrapper when the track matches. Otherwise it
                            // stops the old media and builds a new wrapper. It returns null when
                            // pianoClient is null.
                            getOrCreateMediaWrapper(trackId)?.let { mediaWrapper ->
                                mediaWrapper.position = position
                                val media = mediaWrapper.media
                                // The rate is applied before whichever action follows, not only
                                // before SetPlaybackSpeed.
                                playbackRate?.let {
                                    media.setPlaybackRate(playbackRate)
                                }
                                when (pianoEvent.action) {
                                    PianoMediaEvent.Action.Play -> media.play(
                                        position,
                                        params
                                    )

                                    PianoMediaEvent.Action.Pause -> media.pause(
                                        position,
                                        params
                                    )

                                    PianoMediaEvent.Action.Resume -> media.resume(
                                        position,
                                        params
                                    )

                                    // Clearing the wrapper makes the next media event, even for
                                    // the same track, build a fresh PianoMedia.
                                    PianoMediaEvent.Action.Stop -> {
                                        media.stop(position, params)
                                        currentMediaWrapper = null
                                    }

                                    PianoMediaEvent.Action.Start -> media.start(
                                        position,
                                        params
                                    )

                                    // An "av.speed" event is built from params and sent directly.
                                    // The new rate was already applied above.
                                    PianoMediaEvent.Action.SetPlaybackSpeed -> {
                                        val speedEvent =
                                            media.buildEvent("av.speed", params, false)
                                        media.send(speedEvent)
                                    }

                                    // The direction comes from comparing the two positions. For
                                    // example, previous 30000 and current 10000 gives "backward",
                                    // while equal values or a larger current position give
                                    // "forward".
                                    PianoMediaEvent.Action.Seek -> {
                                        if (previousPosition > position) {
                                            media.seek(
                                                "backward",
                                                previousPosition,
                                                position,
                                                params,
                                            )
                                        } else {
                                            media.seek(
                                                "forward",
                                                previousPosition,
                                                position,
                                                params,
                                            )
                                        }
                                    }

                                    // The same position comparison decides the direction here. For
                                    // example, previous 5 and current 20 gives "forward" under
                                    // this action too.
                                    PianoMediaEvent.Action.SeekBackward -> {
                                        if (previousPosition > position) {
                                            media.seek(
                                                "backward",
                                                previousPosition,
                                                position,
                                                params,
                                            )
                                        } else {
                                            media.seek(
                                                "forward",
                                                previousPosition,
                                                position,
                                                params,
                                            )
                                        }
                                    }

                                    // Direction is again taken from the positions and not from the
                                    // action name, exactly as in the two branches above.
                                    PianoMediaEvent.Action.SeekForward -> {
                                        if (previousPosition > position) {
                                            media.seek(
                                                "backward",
                                                previousPosition,
                                                position,
                                                params,
                                            )
                                        } else {
                                            media.seek(
                                                "forward",
                                                previousPosition,
                                                position,
                                                params,
                                            )
                                        }
                                    }

                                    // Display and Close are sent as plain "av.display" and
                                    // "av.close" events built from the merged params.
                                    PianoMediaEvent.Action.Display -> {
                                        media.send(
                                            media.buildEvent(
                                                "av.display",
                                                params,
                                                false,
                                            ),
                                        )
                                    }

                                    PianoMediaEvent.Action.Close -> {
                                        media.send(
                                            media.buildEvent(
                                                "av.close",
                                                params,
                                                false,
                                            ),
                                        )
                                    }

                                    // The player-error marker is added to params before the event
                                    // is built, so it travels with the event. params is created
                                    // anew for each payload, so the marker does not reach other
                                    // payloads.
                                    PianoMediaEvent.Action.Error -> {
                                        params[AV_PLAYER_ERROR_KEY] = AV_PLAYER_ERROR_VALUE
                                        val errorEvent = media.buildEvent(
                                            "av.error",
                                            params,
                                            false,
                                        )
                                        media.send(errorEvent)
                                    }
                                }
                                // Logged only after a media call was made. A missing trackId or
                                // client skips this line.
                                Logger2.BroadcastTree.info("Send media event ${pianoEvent.action} with properties $params")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the current wrapper when its trackId equals the requested one. Otherwise it stops
     * the previous media at that wrapper's last recorded position, with null params. It then
     * builds a new PianoMedia on pianoClient with custom intervals and stores it as current. It is
     * called from inside trackEvent's synchronized block.
     */
    fun getOrCreateMediaWrapper(trackId: String): MediaWrapper? {
        val currentMediaWrapper = currentMediaWrapper
        val resolvedTrack =
            if (currentMediaWrapper != null) {
                if (currentMediaWrapper.trackId != trackId) {
                    val position = currentMediaWrapper.position
                    currentMediaWrapper.media.stop(position, null)
                    null
                } else {
                    currentMediaWrapper
                }
            } else {
                null
            }
        if (resolvedTrack != null) {
            return resolvedTrack
        }
        // Without a client no media can be created, and the caller then makes no media call.
        val piano = pianoClient ?: return null
        val pianoMedia = PianoMedia(piano).apply {
            // The playback interval table has one entry: key 0 with value 5. Each value is raised
            // to at least 5 by Math.max, so an entry of 3 would be stored as 5.
            val pianoInterval = SparseIntArray().apply { append(0, 5) }
            val intervals = pianoInterval.size()
            if (intervals != 0) {
                // usesCustomIntervals is switched on only for a non-empty table. The media's
                // playbackIntervals are then cleared and refilled, so none of their earlier
                // entries survive.
                usesCustomIntervals = true
                val playbackIntervals = playbackIntervals
                playbackIntervals.clear()
                for (i in 0..<intervals) {
                    playbackIntervals.put(
                        pianoInterval.keyAt(i),
                        Math.max(pianoInterval.valueAt(i), 5)
                    )
                }
                // Guarantees an entry for key 0 even if the source table lacked one.
                if (playbackIntervals.indexOfKey(0) < 0) {
                    playbackIntervals.put(0, 5)
                }
            }
            // Seek intervals follow the same pattern with a floor of 1. For example, 0 stays 1 and
            // 5 stays 5. No usesCustomIntervals flag is set for them.
            val seekInterval = SparseIntArray().apply { append(0, 5) }
            val seekIntervalCount = seekInterval.size()
            if (seekIntervalCount != 0) {
                val seekIntervals = seekIntervals
                seekIntervals.clear()
                for (i in 0..<seekIntervalCount) {
                    seekIntervals.put(
                        seekInterval.keyAt(i),
                        Math.max(seekInterval.valueAt(i), 1)
                    )
                }
                if (seekIntervals.indexOfKey(0) < 0) {
                    seekIntervals.put(0, 1)
                }
            }
        }
        // The new wrapper starts at position 0 and becomes current, so the next event with the
        // same trackId reuses it.
        val mediaWrapper = MediaWrapper(pianoMedia, trackId)
        this.currentMediaWrapper = mediaWrapper
        return mediaWrapper
    }

    /**
     * Sends the visitor's consent and id for the current consent mode as a VISITOR_MODE privacy
     * context. It is called at the end of start() and on privacy-change and opt-out events. It
     * does nothing when the client is null, when the mode string is empty or "*", or when
     * booleanFlags has no entry for that mode.
     */
    fun updateVisitorPrivacy() {
        val mode = pianoAnalyticsDataService.getConsentMode()
        pianoClient?.let { pianoClient ->
            val modeString = mode.stringValue()
            if (!TimeUtils.isNullOrEmpty(modeString) && modeString != "*") {
                val visitorFlags = pianoClient.booleanFlags
                if (visitorFlags.containsKey(modeString)) {
                    // Each lookup tries the mode's own key first and then the ALL mode's key. The
                    // consent value always comes from the mode's own entry, because the
                    // containsKey check above requires it. The visitor id can come from the ALL
                    // entry.
                    val visitorConsent = arrayOf(
                        modeString,
                        PianoConsentState.Mode.ALL.stringValue()
                    ).firstOrNull { visitorFlags.containsKey(it) }?.let { visitorFlags[it] } as Boolean?
                    val visitorIds = pianoClient.stringValues
                    val visitorId = arrayOf(
                        modeString,
                        PianoConsentState.Mode.ALL.stringValue()
                    ).firstOrNull { visitorIds.containsKey(it) }?.let { visitorIds[it] } as String?
                    val visitorIdValue = if (TimeUtils.isNullOrEmpty(visitorId)) modeString else visitorId
                    val visitorPrivacy = PrivacyContext(
                        mode.stringValue(),
                        PrivacyContext.Type.VISITOR_MODE,
                    ).apply {
                        this.visitorConsent = visitorConsent
                        this.visitorId = visitorIdValue
                    }
                    val eventPayload = EventPayload().apply { privacyContext = visitorPrivacy }
                    pianoClient.listenerRegistry.dispatch(
                        ListenerKey.UPDATE_PRIVACY_CONTEXT,
                        eventPayload
                    )
                }
            }
        }
    }

    /**
     * Builds the client configuration, obtains the client and applies privacy rules, in that
     * order. A second call after a successful one only logs a warning.
     */
    override fun start() {
        if (started) {
            Logger2.BroadcastTree.warn("Piano analytics provider already started.")
            return
        }

        Logger2.BroadcastTree.info("Start Piano analytics provider.")
        // Entries from the piano configuration section are copied first. Non-production builds
        // then put a "site" entry, which replaces any configured site value.
        val configurationMap = HashMap<String, Any?>().apply {
            confManager.getConf().thirdParties?.piano?.configuration?.let {
                putAll(it)
            }
            if (!deviceInfo.isProductionBuild()) {
                put("site", 123456)
            }
        }

        // Each entry's name is mapped to a StorageConfig.Key, and unknown names are logged and
        // skipped. The value is then read back from configurationMap through a typed helper for
        // that key; when the helper returns null, the key is left unset on configBuilder.
        val configBuilder = StorageConfig.Builder()
        configurationMap.forEach { entry ->
            val key = StorageConfig.Key.fromString(entry.key)
            if (key == null) {
                Logger2.BroadcastTree.warn("Piano configuration key ${entry.key} unknown.")
                return@forEach
            }
            Logger2.BroadcastTree.info("Piano add configuration key ${entry.key}.")
            // Keys that fromString recognises but that have no branch here fall into else and are
            // dropped without the log line unknown names get.
            when (key) {
                StorageConfig.Key.COLLECT_DOMAIN -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.COLLECT_DOMAIN, it)
                    }
                }

                StorageConfig.Key.SITE -> {
                    StreamFilterJsonHelper.getIntProperty(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.SITE, it)
                    }
                }

                StorageConfig.Key.PATH -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.PATH, it)
                    }
                }

                StorageConfig.Key.PRIVACY_DEFAULT_MODE -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.PRIVACY_DEFAULT_MODE, it)
                    }
                }

                // Enumerated settings go through their enum's fromString and stringValue, so the
                // stored string is always the enum's own form.
                StorageConfig.Key.OFFLINE_STORAGE_MODE -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(
                            StorageConfig.Key.OFFLINE_STORAGE_MODE,
                            StorageConfig.OfflineStorageMode.fromString(it).stringValue()
                        )
                    }
                }

                StorageConfig.Key.IGNORE_LIMITED_AD_TRACKING -> {
                    StreamFilterJsonHelper.getBooleanProperty(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.IGNORE_LIMITED_AD_TRACKING, it)
                    }
                }

                StorageConfig.Key.CRASH_DETECTION -> {
                    StreamFilterJsonHelper.getBooleanProperty(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.CRASH_DETECTION, it)
                    }
                }

                StorageConfig.Key.VISITOR_STORAGE_MODE -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(
                            StorageConfig.Key.VISITOR_STORAGE_MODE,
                            StorageConfig.VisitorStorageMode.fromString(it).stringValue()
                        )
                    }
                }

                StorageConfig.Key.STORAGE_LIFETIME_USER -> {
                    StreamFilterJsonHelper.getIntProperty(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.STORAGE_LIFETIME_USER, it)
                    }
                }

                StorageConfig.Key.STORAGE_LIFETIME_PRIVACY -> {
                    StreamFilterJsonHelper.getIntProperty(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.STORAGE_LIFETIME_PRIVACY, it)
                    }
                }

                StorageConfig.Key.STORAGE_LIFETIME_VISITOR -> {
                    StreamFilterJsonHelper.getIntProperty(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.STORAGE_LIFETIME_VISITOR, it)
                    }
                }

                StorageConfig.Key.SESSION_BACKGROUND_DURATION -> {
                    StreamFilterJsonHelper.getIntProperty(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.SESSION_BACKGROUND_DURATION, it)
                    }
                }

                StorageConfig.Key.SEND_EVENT_WHEN_OPT_OUT -> {
                    StreamFilterJsonHelper.getBooleanProperty(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.SEND_EVENT_WHEN_OPT_OUT, it)
                    }
                }

                StorageConfig.Key.ENCRYPTION_MODE -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(
                            StorageConfig.Key.ENCRYPTION_MODE,
                            StorageConfig.EncryptionMode.fromString(it).stringValue()
                        )
                    }
                }

                // A configured visitor id also sets VISITOR_ID_TYPE to CUSTOM when it is applied.
                StorageConfig.Key.VISITOR_ID -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.VISITOR_ID, it)
                        configBuilder.set(
                            StorageConfig.Key.VISITOR_ID_TYPE,
                            StorageConfig.VisitorIdType.CUSTOM.stringValue()
                        )
                    }
                }

                StorageConfig.Key.VISITOR_ID_TYPE -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(
                            StorageConfig.Key.VISITOR_ID_TYPE,
                            StorageConfig.VisitorIdType.fromString(it).stringValue()
                        )
                    }
                }
                StorageConfig.Key.CUSTOM_USER_AGENT -> {
                    StreamFilterJsonHelper.getStringValue(entry.key, configurationMap)?.let {
                        configBuilder.set(StorageConfig.Key.CUSTOM_USER_AGENT, it)
                    }
                }

                else -> Unit
            }
        }

        // init client
        pianoClient = PianoConsentState.getInstance(context)
        // The configuration is dispatched with SET_CONFIG before any privacy context is sent to
        // the client.
        pianoClient?.listenerRegistry?.dispatch(
            ListenerKey.SET_CONFIG,
            EventPayload().apply { storageConfig = StorageConfig(StorageConfig(configBuilder.values)) },
        )
        // Privacy Config
        confManager.getConf().thirdParties?.piano?.privacy?.let { privacy ->
            // Included Properties Privacy Config
            privacy.includeProperties?.forEach { includedConfig ->
                val modes = includedConfig.modes?.toTypedArray() ?: return@forEach
                // An entry with null modes or null properties is skipped. Null or empty events
                // become the wildcard "*", as do empty modes. An entry with an empty properties
                // list sends nothing.
                val events = includedConfig.events?.toTypedArray()
                val properties = includedConfig.properties?.toTypedArray() ?: return@forEach
                if (pianoClient != null && properties.isNotEmpty()) {
                    val privacyModes = modes.takeIf { it.isNotEmpty() } ?: arrayOf("*")
                    val privacyEvents = events?.takeIf { it.isNotEmpty() } ?: arrayOf("*")
                    // One context is dispatched per mode. For example, modes [] with events
                    // ["click"] and properties ["a","b"] gives a single dispatch for mode "*" with
                    // the map {"click": {"a","b"}}. Two modes would give two dispatches carrying
                    // equal maps.
                    privacyModes.forEach { mode ->
                        val eventMap = hashMapOf<String, HashSet<String>>().apply {
                            // Each event name gets its own HashSet copy of the properties.
                            privacyEvents.forEach { eventName ->
                                put(eventName, HashSet(listOf(*properties)))
                            }
                        }
                        val includedPropertiesPrivacy =
                            PrivacyContext(mode, PrivacyContext.Type.PROPERTIES).apply {
                                this.includedProperties = eventMap
                            }
                        val eventPayload =
                            EventPayload().apply { privacyContext = includedPropertiesPrivacy }
                        pianoClient?.listenerRegistry?.dispatch(
                            ListenerKey.UPDATE_PRIVACY_CONTEXT,
                            eventPayload,
                        )
                    }
                }
            }

            // Excluded Properties Privacy Config
            privacy.excludeProperties?.forEach { includedConfig ->
                val modes = includedConfig.modes?.toTypedArray() ?: return@forEach
                // Excluded properties follow the same skipping and wildcard rules as the included
                // block above, but fill excludedProperties instead.
                val events = includedConfig.events?.toTypedArray()
                val properties = includedConfig.properties?.toTypedArray() ?: return@forEach
                if (pianoClient != null && properties.isNotEmpty()) {
                    val privacyModes = modes.takeIf { it.isNotEmpty() } ?: arrayOf("*")
                    val privacyEvents = events?.takeIf { it.isNotEmpty() } ?: arrayOf("*")
                    privacyModes.forEach { mode ->
                        val eventMap = hashMapOf<String, HashSet<String>>().apply {
                            privacyEvents.forEach { eventName ->
                                put(eventName, HashSet(listOf(*properties)))
                            }
                        }
                        val excludedPropertiesPrivacy =
                            PrivacyContext(mode, PrivacyContext.Type.PROPERTIES).apply {
                                this.excludedProperties = eventMap
                            }
                        val eventPayload =
                            EventPayload().apply { privacyContext = excludedPropertiesPrivacy }
                        pianoClient?.listenerRegistry?.dispatch(
                            ListenerKey.UPDATE_PRIVACY_CONTEXT,
                            eventPayload,
                        )
                    }
                }
            }

            // Included Events Privacy Config
            privacy.includeEvents?.forEach { includedEventsConfig ->
                val modes = includedEventsConfig.modes?.toTypedArray() ?: return@forEach
                val events = includedEventsConfig.events?.toTypedArray()
                // For event rules, null or empty events skip the entry entirely instead of
                // becoming a wildcard. Empty modes still become "*".
                if (pianoClient != null && events != null && events.isNotEmpty()) {
                    val privacyModes = modes.takeIf { it.isNotEmpty() } ?: arrayOf("*")
                    privacyModes.forEach { mode ->
                        val includedEventsPrivacy =
                            PrivacyContext(mode, PrivacyContext.Type.EVENTS_NAME).apply {
                                includedEvents = HashSet(listOf(*events))
                            }
                        val eventPayload =
                            EventPayload().apply { privacyContext = includedEventsPrivacy }
                        pianoClient?.listenerRegistry?.dispatch(
                            ListenerKey.UPDATE_PRIVACY_CONTEXT,
                            eventPayload,
                        )
                    }
                }
            }

            // Excluded Events Privacy Config
            privacy.excludeEvents?.forEach { excludedEventsConfig ->
                val modes = excludedEventsConfig.modes?.toTypedArray() ?: return@forEach
                val events = excludedEventsConfig.events?.toTypedArray()
                // Excluded events use the same rules as included events, but fill excludedEvents.
                if (pianoClient != null && events != null && events.isNotEmpty()) {
                    val privacyModes = modes.takeIf { it.isNotEmpty() } ?: arrayOf("*")
                    privacyModes.forEach { mode ->
                        val excludedEventsPrivacy =
                            PrivacyContext(mode, PrivacyContext.Type.EVENTS_NAME).apply {
                                excludedEvents = HashSet(listOf(*events))
                            }
                        val eventPayload =
                            EventPayload().apply { privacyContext = excludedEventsPrivacy }
                        pianoClient?.listenerRegistry?.dispatch(
                            ListenerKey.UPDATE_PRIVACY_CONTEXT,
                            eventPayload,
                        )
                    }
                }
            }

            // Included StorageKeys Privacy Config
            privacy.includeStorageKeys?.forEach { includedStorageKeysConfig ->
                val modes = includedStorageKeysConfig.modes?.toTypedArray() ?: return@forEach
                // Key names that StorageKey.fromString does not recognise are dropped. If none
                // remain, the entry is skipped.
                val keys = includedStorageKeysConfig.keys?.mapNotNull { PianoConsentState.StorageKey.fromString(it) }?.toTypedArray()
                if (pianoClient != null && keys != null && keys.isNotEmpty()) {
                    val privacyModes = modes.takeIf { it.isNotEmpty() } ?: arrayOf("*")
                    privacyModes.forEach { mode ->
                        val includedStorageKeysPrivacy =
                            PrivacyContext(mode, PrivacyContext.Type.STORAGE).apply {
                                includedStorageKeys = HashSet(listOf(*keys))
                            }
                        val eventPayload =
                            EventPayload().apply { privacyContext = includedStorageKeysPrivacy }
                        pianoClient?.listenerRegistry?.dispatch(
                            ListenerKey.UPDATE_PRIVACY_CONTEXT,
                            eventPayload,
                        )
                    }
                }
            }

            // Excluded StorageKeys Privacy Config
            privacy.excludeStorageKeys?.forEach { excludedStorageKeysConfig ->
                val modes = excludedStorageKeysConfig.modes?.toTypedArray() ?: return@forEach
                // Excluded storage keys mirror the included block above, but fill
                // excludedStorageKeys.
                val keys = excludedStorageKeysConfig.keys?.mapNotNull { PianoConsentState.StorageKey.fromString(it) }?.toTypedArray()
                if (pianoClient != null && keys != null && keys.isNotEmpty()) {
                    val privacyModes = modes.takeIf { it.isNotEmpty() } ?: arrayOf("*")
                    privacyModes.forEach { mode ->
                        val excludedStorageKeysPrivacy =
                            PrivacyContext(mode, PrivacyContext.Type.STORAGE).apply {
                                excludedStorageKeys = HashSet(listOf(*keys))
                            }
                        val eventPayload =
                            EventPayload().apply { privacyContext = excludedStorageKeysPrivacy }
                        pianoClient?.listenerRegistry?.dispatch(
                            ListenerKey.UPDATE_PRIVACY_CONTEXT,
                            eventPayload,
                        )
                    }
                }
            }
        }
        // Visitor privacy is synced after all rule contexts have been dispatched. The
        // launch-source observer is registered next, and started is set only after both.
        updateVisitorPrivacy()
        appLaunchSourceManager.observe(launchSourceObserver)
        started = true
    }

    /**
     * Most constants are JSON keys read from a payload's raw JSON or parameter keys added to sent
     * events. SEND_MODES_KEY is the only private one.
     */
    companion object {
        const val TYPE_KEY = "type"
        const val AV_INSIGHT_TYPE = "av_insights"
        const val ALLOWED_IN_BACKGROUND_KEY = "allowed_in_background"
        const val PROPERTIES_KEY = "properties"
        const val APP_PREPROD_NAME_KEY = "app_preprod_name"
        const val PIANO_KEY = "piano"
        const val APP_PREPROD_NAME_VALUE = "cri"
        const val SEGMENT_USER_ID_KEY = "user_id"
        private const val SEND_MODES_KEY = "send_modes"
        const val EVENT_TYPE = "event"
        const val PIANO_AV_INSIGHTS_ACTION = "action"
        const val PIANO_AV_INSIGHTS_POSITION = "computed_position"
        const val PIANO_AV_INSIGHTS_POSITION_PREVIOUS = "computed_previous_position"
        const val PIANO_AV_INSIGHTS_PLAYBACK_RATE = "computed_playback_rate"
        const val PIANO_AV_INSIGHTS_COMPUTED_TRACK_ID = "computed_track_id"
        const val PIANO_NAME = "name"
        const val USER_CATEGORY_KEY = "category"
        const val AV_PLAYER_ERROR_KEY = "av_player_error"
        const val AV_PLAYER_ERROR_VALUE = "Player error"
        const val SRC_FORCE_KEY = "src_force"
    }

    /**
     * Pairs a PianoMedia with the track it belongs to. position is written on every media event
     * and read when a different track arrives, so the old media can be stopped at that point.
     */
    data class MediaWrapper(
        val media: PianoMedia,
        val trackId: String,
        var position: Int = 0
    )
}
