/*
 * Resets the host fragment's state, then reloads its loader from the configured source.
 */
package unnamed

class ReloadAction(
    private val host: FaqHostFragment,
    private val event: ActionEvent
) : () -> Unit {
    override fun invoke() {
        host.resetState()
        host.getLoader().load(host.getConfig().source)
    }
}
