/*
 * Applies settings UI states to the fragment's adapter; only a Success with a non-null result
 * changes anything, and Loading and Idle are ignored.
 */
package unnamed

import androidx.lifecycle.Observer
import fr.torralio.settings.features.settings.SettingsFragment
import fr.torralio.settings.features.settings.UiState

class SettingsObserver(private val settingsFragment: SettingsFragment) : Observer<UiState> {

    override fun onChanged(uiState: UiState) {
        when (uiState) {
            is UiState.Loading -> {
                // Nothing to update while loading
            }
            is UiState.Success<*> -> {
                uiState.result?.let { result ->
                    settingsFragment.settingsAdapter.apply {
                        // Items that are not SettingsMenuItemBase are dropped, and the list is
                        // replaced before the diff is dispatched so the adapter sees the new
                        // items.
                        items = result.list.filterIsInstance<SettingsMenuItemBase>()
                        result.diffResult?.dispatchUpdatesTo(this)
                        // Visible items are reported after the update, against the fragment's
                        // current recycler view.
                        reportVisibleItems(settingsFragment.recyclerView)
                    }
                }
            }
            is UiState.Idle -> {
                // Nothing to update on error
            }
        }
    }
}
