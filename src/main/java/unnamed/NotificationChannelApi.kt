package unnamed

/**
 * Subscribes to and unsubscribes from the notification channels of a collection, and keeps the
 * channels the user can receive.
 */
interface NotificationChannelApi {

    fun subscribeChannel(collectionKey: String, channelId: String)
    fun unsubscribeChannel(collectionKey: String, channelId: String)
    fun filterChannels(channels: ArrayList<String>): List<String>
}
