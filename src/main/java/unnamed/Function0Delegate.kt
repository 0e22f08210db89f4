/*
 * Wraps the target's performAction as a no-argument function value for callback parameters.
 */
package unnamed

class Function0Delegate(val target: FaqHostFragment) : () -> Unit {
    override fun invoke() {
        target.performAction()
    }
}
