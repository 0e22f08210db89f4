/*
 * Groups static Compose helpers (a top-start box measure policy and three path-segment builders)
 * with a bundle parser that wraps a Clock in a DefaultAnalyticsCollector and an interpolator that
 * defers to Transition.e.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class ComposeShapeHelper implements BundleParser, Interpolator {
    public static MeasurePolicy rememberTopStartBoxPolicy(Alignment.Companion alignment, boolean propagateMinConstraints, Composer $composer, int $changed, int groupKey) {
        MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), propagateMinConstraints, $composer, $changed);
        // A replaceable group is opened after the policy is built, so the caller must close it
        // with a matching endReplaceableGroup.
        $composer.startReplaceableGroup(groupKey);
        return policy;
    }

    public static void addClosedVerticalPath(PathBuilder builder, float verticalStep, float horizontalTarget, float verticalBack) {
        builder.verticalLineToRelative(verticalStep);
        builder.horizontalLineTo(horizontalTarget);
        // The last two calls are absolute. From (0,0) with step 10 and target 20, the pen moves to
        // (0,10), then (20,10), then (20, verticalBack), and close joins it back to the start.
        builder.verticalLineTo(verticalBack);
        builder.close();
    }

    public static void addRelativeStepPath(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.lineToRelative(dx1, dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
    }

    public static void addAbsoluteStepPath(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be a Clock, or the cast throws ClassCastException.
        DefaultAnalyticsCollector collector = new DefaultAnalyticsCollector((Clock) obj);
        return collector;
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.e(f);
    }
}
