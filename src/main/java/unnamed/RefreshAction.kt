/*
 * Action that calls navigateUp on the target fragment when invoked.
 */
package unnamed

class RefreshAction(val target: FaqHostFragment) : () -> Unit {
    override fun invoke() = target.navigateUp()
}
