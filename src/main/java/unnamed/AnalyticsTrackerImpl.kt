/*
 * Sends analytics events to the providers that start registers, and holds events in a synchronized
 * queue until then. Before start runs, trackEvent only queues. After that it updates a background
 * flag from lifecycle events and launches an io coroutine that passes the event to each listener
 * whose consent check passes. start must run once, with an AppComponentImpl; it marks the tracker
 * ready and then replays the queue through trackEvent.
 */
package unnamed

import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnalyticsTrackerImpl @Inject constructor(
    dispatcher: AppDispatchers,
    private val confManager: ConfManager<Configuration>
) : Analytics {

    /**
     * Every launch in trackEvent uses this context, so all delivery coroutines share one job and
     * run on the io dispatcher.
     */
    private val scopeContext = dispatcher.io + CoroutineContextFactory.createJob()
    private val pendingListeners = ArrayList<AnalyticsEventListener>()
    var listener: AnalyticsService? = null

    /** The consent the providers' purposes are checked against, once started. */
    private var cmpService: CmpService? = null

    /**
     * Starts as true, so events sent before any ApplicationWillEnterForegroundEvent are reported
     * as background; only that event sets it back to false.
     */
    private var isInBackground = true
    private var backgroundSinceMillis: Long? = null

    private val foregroundCallback: (Boolean) -> Unit = {
        trackEvent(DataSourceChangedEvent(), null)
    }

    private val isReady = AtomicBoolean(false)
    private val queuedEvents: MutableList<EventWrapper> = Collections.synchronizedList(mutableListOf<EventWrapper>())

    override fun trackEvent(event: AnalyticsEvent, source: AnalyticsSource?) {
        if (!isReady.get()) {
            queuedEvents.add(EventWrapper(event, source))
            forest.info("Waiting event queue [${queuedEvents.size}] [add: ${event.name}, src: ${source?.key}]")
            return
        }

        // Background is inferred from the next event, not from a timer: backgrounded at t=0 and
        // next event at t=12000 gives a delta of 12000 > 10000, so the flag turns true, while
        // t=8000 leaves it unchanged.
        backgroundSinceMillis?.let { sinceMillis ->
            val delta = System.currentTimeMillis() - sinceMillis

            if (delta > 10_000) {
                isInBackground = true
            }
        }

        if (event is ApplicationBackgroundAction) {
            backgroundSinceMillis = System.currentTimeMillis()
        } else if (event is ApplicationWillEnterForegroundEvent) {
            backgroundSinceMillis = null
            isInBackground = false
        }

        forest.info("Event analytics tracker [name: ${event.name}, src: ${source?.key}] [isInsBackground: $isInBackground]")

        CoroutineScope(scopeContext)
            .launch {
                // Consent is checked when the coroutine runs, not when the event was tracked, and
                // a listener that fails the check never gets this event.
                pendingListeners.filter(::isConsented).forEach { listener ->
                    listener.trackEvent(event, source, isInBackground)
                }
            }
    }

    /**
     * Starts the analytics providers the graph holds (Firebase, AppsFlyer, Piano, Batch, Forecast), then marks the
     * tracker ready and delivers, in order, the events queued until now.
     */
    fun start(appComponent: AppComponent) {
        // The cast throws ClassCastException for any other AppComponent implementation.
        val component = appComponent as AppComponentImpl
        cmpService = component.cmpService()
        listOf<AnalyticsEventListener>(
            component.firebaseAnalyticsProvider(),
            component.appsFlyerAnalyticsProvider(),
            component.pianoAnalyticsProvider(),
            component.fentenoAnalyticsProvider(),
            component.analyticsHelper(),
        ).filter { it.isAvailable() }.forEach { provider ->
            provider.start()
            pendingListeners.add(provider)
        }
        isReady.set(true)
        // Copying and clearing happen under the list's own lock, so no add can slip in between the
        // copy and the clear and be lost.
        val queued = synchronized(queuedEvents) { queuedEvents.toList().also { queuedEvents.clear() } }
        queued.forEach { trackEvent(it.event, it.source) }
    }

    /** A provider that waits for consent gets events only once its purpose is allowed. */
    private fun isConsented(provider: AnalyticsEventListener): Boolean {
        // Providers with no purpose, or with requiresConsent false, always pass; the rest need
        // ALLOWED from cmpService, so they fail while cmpService is still null.
        val purpose = provider.consentPurpose ?: return true
        return !provider.requiresConsent || cmpService?.getSpan(purpose) == PermissionStatus.ALLOWED
    }

    data class EventWrapper(val event: AnalyticsEvent, val source: AnalyticsSource?)
}
