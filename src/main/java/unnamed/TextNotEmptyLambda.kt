/*
 * Boolean lambda reporting whether the held Compose text state has at least one character.
 */
package unnamed

import androidx.compose.runtime.MutableState

class TextNotEmptyLambda(
    private val text: MutableState<String>,
) : () -> Boolean {
    override operator fun invoke(): Boolean = 0 < text.value.length
}
