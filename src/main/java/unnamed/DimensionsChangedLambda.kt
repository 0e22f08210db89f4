/*
 * Adapts a width-and-height callback to the view model's onDimensionsChanged method.
 */
package unnamed

class DimensionsChangedLambda(
    @JvmField val viewModel: MyRubricsViewModel
) : (Int, Int) -> Unit {

    override fun invoke(width: Int, height: Int) {
        viewModel.onDimensionsChanged(width, height)
    }
}
