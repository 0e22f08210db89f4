/*
 * ViewModel holding a SavedStateHandle and the "focused_id" key as private state.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class FocusedIdViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private val focusedIdKey = "focused_id"
}
