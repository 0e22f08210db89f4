/*
 * Declares a notification service that notifies listeners with section lists and subscribes or
 * unsubscribes channels by collection key. filterChannels maps a channel list to another list.
 */
package unnamed

import fr.torralio.foundation.features_configuration.NotificationSection

interface NotificationService {
    fun registerListener(listener: (List<NotificationSection>) -> Unit)

    fun getSections(): List<NotificationSection>

    fun subscribeChannel(collectionKey: String, channelId: String)

    fun unsubscribeChannel(collectionKey: String, channelId: String)

    fun filterChannels(channels: java.util.ArrayList<String>): List<String>
}
