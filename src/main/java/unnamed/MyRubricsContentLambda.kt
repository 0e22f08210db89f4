/*
 * Composable content that shows MyRubricsView with the fragment's view model and callbacks bound
 * to that fragment.
 */
package unnamed

import androidx.compose.runtime.Composable

class MyRubricsContentLambda(
    @JvmField val fragment: MyRubricsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
		MyRubricsView(
			fragment.viewModel,
			ScreenCallbacks(fragment),
		)
	}
}
