// Stand-in for the Piano Analytics SDK work queue (io.piano.analytics.WorkingQueue, not served), under the name the app's inlined calls give it.
package unnamed

/** Hands each step the app asks for (configuration, privacy, user, offline storage) to the client. */
class ListenerRegistry(private val client: PianoConsentState) {

    enum class ListenerKey { SET_CONFIG, UPDATE_CONTEXT, UPDATE_PRIVACY_CONTEXT, SEND_OFFLINE_STORAGE }

    fun dispatch(key: ListenerKey, payload: EventPayload) {
        when (key) {
            ListenerKey.SET_CONFIG -> payload.storageConfig?.let { client.configuration = it }
            ListenerKey.UPDATE_CONTEXT -> payload.userUpdate?.let {
                if (it.type == UserUpdate.Type.DELETE) {
                    client.userId = null
                    client.userCategory = null
                }
            }
            ListenerKey.UPDATE_PRIVACY_CONTEXT -> payload.privacyContext?.let {
                if (it.type == PrivacyContext.Type.VISITOR_MODE) client.visitorPrivacy = it else client.privacyContexts.add(it)
            }
            // Nothing is stored offline: events are kept by the client as they come.
            ListenerKey.SEND_OFFLINE_STORAGE -> Unit
        }
    }
}
