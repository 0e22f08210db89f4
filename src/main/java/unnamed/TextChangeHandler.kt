/*
 * Text-change callback that writes the new text into the Compose state before it notifies the
 * search callback, so the callback sees the updated state.
 */
package unnamed

import androidx.compose.runtime.MutableState

private class TextChangeHandler(
    private val onValueChanged: SearchInputCallback,
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        state.value = newText
        onValueChanged.invoke(newText)
    }
}
