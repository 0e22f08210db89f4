/*
 * A callback that passes the current text of a mutable state to the owner's onSubmit handler.
 */
package unnamed

import androidx.compose.runtime.MutableState

class SubmitTextLambda(
    private val owner: InputFieldState.ListItemState,
    private val state: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // The value is read when the callback runs, not when it is built.
        owner.onSubmit.invoke(state.value)
    }
}
