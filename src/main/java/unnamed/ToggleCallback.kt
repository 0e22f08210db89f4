/*
 * Calls the owner's onToggle with !enabled, whatever Boolean it receives.
 */
package unnamed

internal class ToggleCallback(private val owner: ToggleOwner, private val enabled: Boolean) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        owner.onToggle.invoke(!enabled)
    }
}
