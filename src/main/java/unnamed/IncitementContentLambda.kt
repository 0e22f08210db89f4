/*
 * Builds the column content for a subscription incitement, wrapping the handler and analytics
 * event into the open-settings and refresh actions passed to SubscriptionIncitementContent.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

fun incitementContentLambda(theme: ContainerStyle,
                            style: SubscriptionIncitementState,
                            callbacks: IncitementHandler,
                            analytics: ActionEvent): @Composable ColumnScope.() -> Unit = {
    SubscriptionIncitementContent(
        theme, style, OpenSettingsAction(callbacks, analytics), RefreshLambda(callbacks, analytics)
    )
}
