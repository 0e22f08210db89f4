/*
 * Exposes a no-argument lambda as a function object that runs it.
 */
package unnamed

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
