package unnamed

import androidx.compose.ui.Modifier

/**
 * Conditionally appends a modifier to the current modifier chain if the given [condition] is true.
 *
 * If [condition] is `true`, [modifier] is applied to an empty [Modifier] and the result is appended to the chain.
 * If [condition] is `false`, the current modifier is returned unchanged.
 *
 * This allows to add modifiers dynamically based on a condition.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) {
        // The lambda starts from an empty Modifier rather than this chain, so its result is
        // appended once without repeating earlier elements.
        then(
            modifier(Modifier),
        )
    } else {
        this
    }
