/*
 * Implements NotificationChannelApi by passing each subscribe, unsubscribe and filter call
 * straight to the injected NotificationService, with no state or checks of its own.
 */
package unnamed

import javax.inject.Inject

class NotificationChannelManager @Inject constructor(
        private val notificationService: NotificationService
) : NotificationChannelApi {

    override fun subscribeChannel(collectionKey: String, channelId: String) {
        notificationService.subscribeChannel(collectionKey, channelId)
    }

    override fun unsubscribeChannel(collectionKey: String, channelId: String) {
        notificationService.unsubscribeChannel(collectionKey, channelId)
    }

    /**
     * Returns the service's filtered list unchanged.
     */
    override fun filterChannels(channels: ArrayList<String>) : List<String> {
        return notificationService.filterChannels(channels)
    }
}
