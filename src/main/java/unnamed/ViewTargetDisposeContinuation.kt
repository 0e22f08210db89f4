package unnamed

/**
 * Disposes the current request delegate and clears it.
 */
internal suspend fun ViewTargetAttachListener.disposeRequestDelegate() {
    // Clearing after dispose means a second call finds null and disposes nothing again.
    requestDelegate?.dispose()
    requestDelegate = null
}
