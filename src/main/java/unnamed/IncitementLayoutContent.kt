/*
 * Renders authentication incitement content inside a column, with primary and secondary actions
 * built from the same host and target.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Displays the incitement layout
 */
class IncitementLayoutContent(
    private val content: Incitement.Content,
    private val authenticationHostFragment: AuthenticationHostFragment,
    private val host: IncitementHost,
    private val target: IncitementTarget.Data,
) {

    /**
     * Each call builds new action objects from the held host and target, while the content and
     * fragment are passed through unchanged.
     */
    @Composable
    operator fun ColumnScope.invoke() = AuthenticationIncitementContent(
        content,
        authenticationHostFragment,
        IncitementPrimaryAction(host, target),
        IncitementSecondaryAction(host, target))
}
