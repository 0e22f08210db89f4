/*
 * Invokes the host toggle's change handler with the captured state negated.
 */
package unnamed

class UseSystemToggleLambda(private val host: ToggleMenuItem, private val enabled: Boolean) : Function0<Unit> {
    override fun invoke() {
        host.onCheckedChange.invoke(!enabled)
    }
}
