/*
 * Adapts a ComposableLambda to a plain (Composer, Int) function that can skip its work during
 * recomposition and wraps each run in trace events when tracing is on.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

public class ComposableLambdaWrapper(val f: ComposableLambda) : (Composer, Int) -> Unit {

    public override operator fun invoke(composer: Composer, changed: Int) {
        // The changed flags are masked with 0xb first: changed = 2 gives 2 and allows a skip while
        // the composer is skipping, whereas changed = 3 gives 3 and always runs the lambda.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    327259765,
                    changed,
                    -1,
                    "fr.torralio.uikit.theme.components.topappbars.center_aligned_topappbar.UiKitCenterAlignedTopAppBar.<anonymous> (UiKitCenterAlignedTopAppBar.kt:65)"
                )
            }
            // Passes 0 as the changed flags rather than forwarding this call's own.
            f.invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
