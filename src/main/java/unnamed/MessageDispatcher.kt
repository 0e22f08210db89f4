/*
 * Sends up to two messages built by the owning bridge, and only when consents are loaded and at
 * least one enables data collection. Messages go out in order of their scheduled time. Each goes
 * through the owner's messenger. When there is no messenger, or sending throws RemoteException,
 * the message falls back to the owner's queue.
 */
package unnamed

import android.os.Message
import android.os.RemoteException

internal class MessageDispatcher(private val owner: MessageBridge, private val messages: ArrayList<Message>) {
    public suspend fun dispatch() {
        val textConsents = ConfigurationSource2.loadConsents()
        if (textConsents.isEmpty()) {
            return
        }

        if (!textConsents.values.any { it.isDataCollectionEnabled }) {
            return
        }

        // Built with arguments 2 then 1. Null results are dropped, so zero, one or two messages
        // are sent, earliest first.
        val pendingMessages = arrayOfNulls<Message>(2)
        pendingMessages[0] = owner.createMessage(messages, 2)
        pendingMessages[1] = owner.createMessage(messages, 1)
        val dispatchMessages = pendingMessages.filterNotNull().sortedWith(MessageWhenComparator())

        for (message in dispatchMessages) {
            // The messenger and queue are read again for each message.
            val messageConnecter = owner.messenger
            val queue = owner.queue

            if (messageConnecter != null) {
                try {
                    message.what
                    messageConnecter.send(message)
                } catch (ignored: RemoteException) {
                    message.what
                    if (queue.offer(message)) {
                        queue.size
                    }
                }
            } else {
                if (queue.offer(message)) {
                    message.what
                    queue.size
                } else {
                    message.what
                }
            }
        }
    }

    private class MessageWhenComparator : Comparator<Message> {
        public override fun compare(firstItem: Message, secondItem: Message): Int {
            return compareValues(firstItem.`when`, secondItem.`when`)
        }

    }


}
