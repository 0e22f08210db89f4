/*
 * After a one-second delay, empties the tracker's queue and sends each queued event again.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun flushEvents(tracker: ConsentAnalyticsTracker) {
    delay(1000)
    // The events are copied before clearing, so the loop reads the copy and not the emptied queue.
    val events = tracker.queuedEvents.toList()
    tracker.queuedEvents.clear()
    events.forEach {
        tracker.trackEvent(
            event = it.event,
            viewerSource = it.source,
            shouldBlock = it.background
        )
    }
}
