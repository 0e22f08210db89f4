/*
 * A ViewModelProvider factory that builds one of five view models, each given the same injected
 * ABTestingRepository; any other class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ViewModelFactory @Inject constructor(val configuration: ABTestingRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks run in order with isAssignableFrom, so a supertype matches the first listed
        // subclass; for example, asking for ViewModel itself returns a DebugMenuViewModel.
        when {
            modelClass.isAssignableFrom(DebugMenuViewModel::class.java) -> return DebugMenuViewModel(configuration) as T
            modelClass.isAssignableFrom(BottomBarViewModel::class.java) -> return BottomBarViewModel(configuration) as T
            modelClass.isAssignableFrom(DeepLinkViewModel::class.java) -> return DeepLinkViewModel(configuration) as T
            modelClass.isAssignableFrom(ABTestingIdViewModel::class.java) -> return ABTestingIdViewModel(configuration) as T
            modelClass.isAssignableFrom(DebugConfigurationViewModel::class.java) -> return DebugConfigurationViewModel(configuration) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
