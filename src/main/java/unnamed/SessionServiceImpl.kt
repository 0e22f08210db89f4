/*
 * Subscribing and unsubscribing first update an in-memory map under its own lock, then write the
 * matching Batch tag outside the lock. filterChannels reads only that map and never the Batch
 * tags, so it knows no channel until one is subscribed through this instance.
 */
package unnamed

import com.batch.android.Batch
import fr.torralio.foundation.features_configuration.NotificationSection

/**
 * The app's push notification channels: subscribing to a channel tags the Batch installation with
 * the channel id in the channel's collection, unsubscribing removes the tag. The channels
 * subscribed during this run are remembered to filter lists of channels. This app configures no
 * notification settings sections.
 */
class SessionServiceImpl : NotificationService {

    /**
     * Keys are collection keys; a key stays in the map even after its last channel is removed.
     */
    private val subscribedChannels = mutableMapOf<String, MutableSet<String>>()

    /** The sections never change, so the listener is told them once, at once. */
    override fun registerListener(listener: (List<NotificationSection>) -> Unit) {
        // Called at once on the caller's thread with the empty list that getSections returns.
        listener(getSections())
    }

    override fun getSections(): List<NotificationSection> = emptyList()

    override fun subscribeChannel(collectionKey: String, channelId: String) {
        synchronized(subscribedChannels) {
            subscribedChannels.getOrPut(collectionKey) { mutableSetOf() }.add(channelId)
        }
        // Batch tag edits go through an editor and take effect when save is called.
        Batch.User.editor().addTag(collectionKey, channelId).save()
    }

    override fun unsubscribeChannel(collectionKey: String, channelId: String) {
        synchronized(subscribedChannels) {
            // An unknown collection or channel leaves the map unchanged, but the Batch tag removal
            // below still runs.
            subscribedChannels[collectionKey]?.remove(channelId)
        }
        Batch.User.editor().removeTag(collectionKey, channelId).save()
    }

    /** The channels of [channels] subscribed to, in any collection, in their order. */
    override fun filterChannels(channels: java.util.ArrayList<String>): List<String> {
        // The flattened snapshot is taken under the lock, so the filter runs without holding it;
        // subscribed {a, c} and input [c, b, a] give [c, a].
        val subscribed = synchronized(subscribedChannels) { subscribedChannels.values.flatten().toSet() }
        return channels.filter { it in subscribed }
    }
}
