/*
 * Callback that launches a coroutine in the view model's scope on mainContext to run
 * BottomBarItemUpdate for the given item.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelItemLambda(
    private val viewModel: BottomBarViewModel,
    private val item: EnvironmentItem
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(mainContext) {
            BottomBarItemUpdate(viewModel, item)
        }
    }
}
