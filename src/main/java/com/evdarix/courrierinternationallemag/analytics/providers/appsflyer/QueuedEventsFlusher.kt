/*
 * Replays queued events through trackEvent in queue order.
 */
package com.evdarix.courrierinternationallemag.analytics.providers.appsflyer

class QueuedEventsFlusher(private val provider: AppsFlyerAnalyticsProvider) {

    fun flush() {
        // Copy, then clear, so events re-queued during replay go into the emptied list, not the
        // one being iterated.
        val eventList = provider.queuedEvents.toMutableList()
        provider.queuedEvents.clear()
        eventList.forEach {
            provider.trackEvent(it.event, it.source, it.isBackground)
        }
    }
}
