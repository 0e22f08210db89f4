/*
 * Tells every subscriber in the shared configuration source that the named session changed, in the
 * order of the subscriber map's values.
 */
package unnamed

class SessionChangeNotifier(private val sessionName: String) {
    suspend fun notifySessionChanged() {
        ConfigurationSource.instance.let {
            it.getSubscribers().values.forEach { subscriber ->
                subscriber.onSessionChanged(ConsentItem.SessionChanged(sessionName))
                subscriber.sessionSubscriberName.toString()
            }
        }
    }
}
