/*
 * Calls each listener in order with the event and a user freshly read from the session manager.
 */
package unnamed

internal class ListenerDispatchCoroutine(
    private val listeners: List<(User?, User?) -> Unit>,
    private val event: User?,
    private val provider: UserSessionManager,
) {
    fun dispatch() {
        listeners.forEach {
            val user = provider.getUser()
            it.invoke(event, user)
        }
    }
}
