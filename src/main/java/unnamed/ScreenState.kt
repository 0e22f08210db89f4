/*
 * Holds a screen's observable state. Selection and query are Compose MutableState holders and
 * results come as LiveData. Methods change the selection range, the text field value and the
 * registered RubricItem listeners.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData

/**
 * Interface to preserve the screen state
 */
internal interface ScreenState {

    val selectionState: MutableState<TextPosition>

    val deviceInfo: DeviceInfo

    val query: MutableState<String>

    fun setSelection(min: Int, max: Int)

    fun setRange(start: TextPosition, end: TextPosition)

    fun isSelected(offset: Int): Boolean

    val isFocused: Boolean

    fun addListener(callback: RubricsListItem.RubricItem)

    fun removeListener(callback: RubricsListItem.RubricItem): Boolean

    val results: LiveData<ScreenResult>

    fun setTextFieldValue(value: TextFieldValue)

}
