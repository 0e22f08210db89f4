/*
 * Function object that, when invoked, resets through the presenter's reset helper.
 */
package unnamed

internal class ResetLambda(private val viewModel: Presenter): (() -> Unit) {
    override fun invoke() {
        viewModel.getResetHelper().reset()
    }
}
