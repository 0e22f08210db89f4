package unnamed

interface EventListener2 : ActionCallback {
    /**
     * Called for each event, in addition to the ActionCallback members.
     */
    fun onEvent(event: Event)
}
