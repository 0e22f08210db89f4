package unnamed

class StopAndSyncAction(
    @JvmField val fragment: FaqHostFragment,
    @JvmField val listener: FaqSyncState.SyncListener
) : () -> Unit {

    /**
     * Stops loading before starting the sync for the current chat state's id.
     */
    override fun invoke() {
        // The holder is only read; its value is not used.
        listener.holder
        fragment.stopLoading()
        fragment.syncManager.sync(fragment.chatState.id)
    }
}
