/*
 * Zero-argument function that, when invoked, sets the held Compose text state to an empty string.
 */
package unnamed

import androidx.compose.runtime.MutableState

class ClearTextAction(val text: MutableState<String>) : Function0<Unit> {

    override fun invoke() {
        text.value = ""
    }
}
