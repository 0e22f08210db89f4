/*
 * Forwards app analytics events to Firebase Analytics. trackEvent collects payload tags from the
 * analytics service and from the event, and drops expired ones. Each "firebase" tag of type
 * "event" becomes a FirebaseEvent, whose parameters are merged, clamped and logged. Nothing is
 * sent until start() has run: start enables collection, pushes user properties and registers for
 * process lifecycle callbacks. Those callbacks reset the page counter after more than 1800 seconds
 * in the background, and some event kinds refresh user properties before their tags are handled.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.firebase

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.analytics.FirebaseAnalytics

import fr.torralio.foundation.analytics.model.AnalyticsElementTag
import fr.torralio.foundation.analytics.source.AnalyticsSource

import java.util.Date

import javax.inject.Inject

import unnamed.AnalyticsError
import unnamed.AnalyticsEvent
import unnamed.AnalyticsEventListener as AnalyticsProvider
import unnamed.AnalyticsService
import unnamed.FirstLaunchEvent as AppLaunchEvent
import unnamed.ApplicationWillEnterForegroundEvent
import unnamed.ConsentPurpose
import unnamed.DataConverter
import unnamed.DataSourceChangedEvent
import unnamed.DateUtils
import unnamed.ErrorAnalyticsEvent
import unnamed.ErrorBuilder
import unnamed.ErrorFormatter
import unnamed.Logger
import unnamed.StreamFilterJsonHelper as MapValueReader
import unnamed.ProviderPayload
import unnamed.PushAuthorizationEvent
import unnamed.StreamFilterApplier
import unnamed.StreamFilterConfiguration
import unnamed.StreamFilterUserConfiguration
import unnamed.UserChangedEvent as UserUpdatedEvent
import unnamed.toBundle

@StabilityInferred(parameters = 0)
class FirebaseAnalyticsProvider @Inject constructor(
    context: Context,
    private val analyticsDataSource: AnalyticsService,
    private val propertiesMapper: DataConverter,
    private val errorBuilder: ErrorBuilder,
    private val streamFilterConf: StreamFilterConfiguration,
    private val streamFilterUserConf: StreamFilterUserConfiguration,
) : AnalyticsProvider, DefaultLifecycleObserver {

    /**
     * One instance per provider, obtained from the injected context and reused for every call.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Set once by start(); while false, trackEvent returns before doing anything else.
     */
    private var started: Boolean = false
    /**
     * Written by onStop and read by onStart, which clears it only when it resets the counter.
     */
    private var lastStopDate: Date? = null
    /**
     * Counts sent tags flagged increment_page_view_count since the last reset, and is sent as
     * "provider.n_ieme_page_session".
     */
    private var pageSessionCount: Int = 0

    override val consentPurpose: ConsentPurpose = ConsentPurpose.ANALYTICS

    override val requiresConsent: Boolean = false

    override fun trackEvent(event: AnalyticsEvent, source: AnalyticsSource?, inBackground: Boolean) {

        if (!started) {
            Logger.warn("Firebase analytics provider not started, event ignored.")
            return
        }

        Logger.info("Event firebase analytics provider ${event.name} ${source?.key}")

        // These events refresh user properties and then still go on to tag handling. An error
        // event stops here when the service reports its code text as disabled.
        if (event is ApplicationWillEnterForegroundEvent ||
            event is AppLaunchEvent ||
            event is PushAuthorizationEvent ||
            event is UserUpdatedEvent ||
            event is DataSourceChangedEvent
        ) {
            updateUserProperties()
        } else if (event is ErrorAnalyticsEvent && !analyticsDataSource.isEnabled(event.error.codeText)) {
            return
        }

        val tags = arrayListOf<ProviderPayload>()
        // Tags from the service come first and the event's own tags follow; a null result from the
        // service adds nothing.
        analyticsDataSource.getEvents(event, "firebase")?.let { tags.addAll(it) }
        tags.addAll(event.getTags("firebase"))

        val filteredTags = tags.mapNotNull { tag ->
            if (tag is AnalyticsElementTag) {
                tag.parsingFilter?.let { filter ->
                    StreamFilterApplier.apply(filter, streamFilterConf, streamFilterUserConf)
                }
            }

            // Expired tags are dropped by returning null inside mapNotNull.
            if (!tag.isExpired()) {
                tag
            } else {
                null
            }
        }

        if (filteredTags.isEmpty()) {
            Logger.info("No Tags found for event: ${event.name} ${source?.key}")
        }

        for (tag in filteredTags) {

            // Yields at most one FirebaseEvent per tag. Tags for another provider, or with a
            // missing name or type, an out-of-range name, or a type other than "event", give null
            // and are skipped.
            val firebaseEvent = when (tag.provider) {
                "firebase" -> {
                    val name = MapValueReader.getString("name", tag.rawJSON)
                    val type = MapValueReader.getString("type", tag.rawJSON)
                    when {

                        type == null -> null
                        name == null -> null

                        // A name of 0 or 41 or more characters logs error 120 and skips the tag; a
                        // 40-character name passes.
                        name.isEmpty() || name.length > 40 -> {
                            val error = AnalyticsError(
                                errorBuilder, 120, hashMapOf("lmd_error_underlying_error_key" to null)
                            )
                            Logger.error(ErrorFormatter.format(error))
                            null
                        }

                        type == "event" -> {
                            // Missing keys default to an empty map or false.
                            val properties =
                                MapValueReader.getMap("properties", tag.rawJSON) ?: emptyMap<String, Any>()
                            val incrementPageViewCount =
                                MapValueReader.getBoolean("increment_page_view_count", tag.rawJSON)
                                    ?: false
                            val allowedInBackground =
                                MapValueReader.getBoolean("allowed_in_background", tag.rawJSON) ?: false
                            val computedData =
                                MapValueReader.getComputedData(tag.rawJSON) ?: emptyMap()

                            FirebaseEvent(
                                name = name,
                                type = type,
                                properties = properties,
                                incrementPageViewCount = incrementPageViewCount,
                                allowedInBackground = allowedInBackground,
                                computedData = computedData,
                            )
                        }

                        else -> null
                    }
                }

                else -> null
            }

            if (firebaseEvent == null) {
                Logger.info("Tag ignored: ${tag.provider} ${tag.rawJSON} ${event.name} ${source?.key}")
                continue
            }

            // While in the background, only tags flagged allowed_in_background are sent.
            if (inBackground && !firebaseEvent.allowedInBackground) {
                Logger.info("Tag not allowed in background: ${tag.provider} ${tag.rawJSON} ${event.name} ${source?.key}")
                continue
            }

            if (firebaseEvent.incrementPageViewCount) {
                // Incremented before the parameters are built, so the third counted page sends 3.
                pageSessionCount++
            }

            val firebaseParams: MutableMap<String, Any?> = mutableMapOf()
            // The internal parameters feed both buildParams and convertToMap. Event properties are
            // merged after the counter, so a property with the same key replaces it.
            val firebaseInternalParams = hashMapOf<String, Any?>(
                "provider.n_ieme_page_session" to pageSessionCount,
            )

            event.getProperties("firebase")?.let {
                firebaseInternalParams.putAll(it)
            }
            // Later putAll calls override earlier keys, so precedence is: service parameters, then
            // the tag's static properties, then computed data.
            firebaseParams.putAll(
                analyticsDataSource.buildParams(
                    source,
                    "firebase", firebaseInternalParams
                )
            )
            firebaseParams.putAll(firebaseEvent.properties)
            firebaseParams.putAll(
                propertiesMapper.convertToMap(
                    firebaseEvent.computedData, analyticsDataSource.getProperty(
                        "firebase", source
                    ), firebaseInternalParams, "firebase"
                )
            )
            firebaseParams.putAll(emptyMap())

            val validFirebaseParams: MutableMap<String, Any> = hashMapOf()
            for ((key, value) in firebaseParams) {
                // Keys that are empty or longer than 40 characters are never sent; for other
                // events this also logs error 121.
                if (key.isEmpty() || key.length > 40) {
                    if (event is ErrorAnalyticsEvent) {
                        // No error reporting for error events
                        continue
                    }

                    val error = AnalyticsError(
                        errorBuilder, 121, hashMapOf("lmd_error_underlying_error_key" to null)
                    )
                    Logger.error(ErrorFormatter.format(error))
                    continue
                }

                // Strings are cut to 100 characters, Booleans become "true" or "false", and
                // numbers are kept. Anything else, including null, is stringified and cut, so null
                // becomes "null"; a 150-character string keeps its first 100.
                when (value) {
                    is String -> validFirebaseParams[key] = value.take(100)
                    is Boolean -> validFirebaseParams[key] = value.toString()
                    is Number -> validFirebaseParams[key] = value
                    else -> validFirebaseParams[key] = value.toString().take(100)
                }
            }

            // More than 25 parameters only logs error 125; the full bundle is still sent.
            if (event !is ErrorAnalyticsEvent && validFirebaseParams.size > 25) {
                val error = AnalyticsError(
                    errorBuilder, 125, hashMapOf("lmd_error_underlying_error_key" to null)
                )
                Logger.error(ErrorFormatter.format(error))
            }

            val eventName = firebaseEvent.name
            Logger.info("Send event ${eventName} with bundle $validFirebaseParams")
            firebaseAnalytics.logEvent(eventName, validFirebaseParams.toBundle())
        }
    }

    /**
     * Sets the user id from the "user_id" entry, then sends each property on its own call.
     */
    fun updateUserProperties() {
        val firebaseUserProperties =
            analyticsDataSource.getUserProperties("firebase")
        val userId = MapValueReader.getStringValue("user_id", firebaseUserProperties)
        firebaseAnalytics.setUserId(userId)

        val validFirebaseUserProperties =
            analyticsDataSource.getUserProperties("firebase")
        val updatedFirebaseUserProperties: MutableMap<String, String?> = hashMapOf()
        for ((key, value) in validFirebaseUserProperties) {
            // Keys that are empty or longer than 24 characters log error 123 and are skipped.
            if (key.isEmpty() || key.length > 24) {
                val error = AnalyticsError(
                    errorBuilder, 123, hashMapOf("lmd_error_underlying_error_key" to null)
                )
                Logger.error(ErrorFormatter.format(error))
                continue
            }

            // Booleans become strings and null is passed on as null. Other values are stringified
            // and cut to 36 characters, logging error 124 when longer, so a 40-character value
            // sends its first 36.
            val property = when (value) {
                is Boolean -> value.toString()
                null -> null
                else -> {
                    val strValue = value.toString()
                    if (strValue.length > 36) {
                        val error = AnalyticsError(
                            errorBuilder, 124, hashMapOf("lmd_error_underlying_error_key" to null)
                        )
                        Logger.error(ErrorFormatter.format(error))
                    }
                    strValue.take(36)
                }

            }

            updatedFirebaseUserProperties[key] = property
            // Each property is set immediately, so the count check below can only log error 126
            // and cannot withhold anything.
            firebaseAnalytics.setUserProperty(key, property)
        }
        if (updatedFirebaseUserProperties.size > 25) {
            val error = AnalyticsError(
                errorBuilder, 126, hashMapOf("lmd_error_underlying_error_key" to null)
            )
            Logger.error(ErrorFormatter.format(error))
        }
        Logger.info("Update user properties: $validFirebaseUserProperties")
    }

    // region - DefaultLifecycleObserver
    override fun onStart(owner: LifecycleOwner) {
        // Only acts after an earlier onStop. A gap over 1800 seconds resets the counter; shorter
        // gaps keep counting from the old value.
        lastStopDate?.let { lastStopDate ->
            val timeSinceLastStop = DateUtils.secondsSince(lastStopDate)
            if (timeSinceLastStop > 1800L) {
                pageSessionCount = 0
                this.lastStopDate = null
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Marks the process moving to the background, for the gap check in onStart.
        lastStopDate = Date()
    }

    // endregion

    // region - AnalyticsProvider
    override fun start() {
        // Repeated calls only log a warning.
        if (!started) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
            // Matches the 1800-second threshold onStart uses to reset the page counter.
            firebaseAnalytics.setSessionTimeoutDuration(1800L)
            updateUserProperties()

            Logger.info("Start firebase analytics provider.")
            started = true
            // Registered after started is set, so lifecycle callbacks begin only once tracking is
            // live.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            Logger.warn("Firebase analytics provider already started.")
        }
    }

    /**
     * Does nothing: started stays true and the lifecycle observer stays registered.
     */
    override fun stop() {}

    // endregion

    private companion object
}
