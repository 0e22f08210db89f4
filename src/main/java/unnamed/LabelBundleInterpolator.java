/*
 * Holds static helpers: a size sum, a vector-path starter, a type description and a composable
 * invoker. Two callbacks delegate: apply turns a media3 Label into a Bundle, and getInterpolation
 * maps a fraction through Transition.g.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.Label;

import com.google.android.gms.internal.play_billing.zzgr;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class LabelBundleInterpolator implements BundleParser, Interpolator {
    /**
     * Result is zzgr.zzz(value) with both offsets added.
     */
    public static int sizeWithOffsets(int value, int first, int second) {
        return zzgr.zzz(value) + first + second;
    }

    public static PathBuilder startVerticalPath(float x, float y, float toY, float dx, float endY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineTo(toY);
        builder.horizontalLineToRelative(dx);
        // endY is absolute while dx is relative: startVerticalPath(0, 0, 8, 4, 0) goes down to
        // (0,8), across to (4,8), then back up to (4,0).
        builder.verticalLineTo(endY);
        return builder;
    }

    public static StringBuilder describeType(String prefix, SimpleTypeMarker marker, String suffix) {
        return new StringBuilder(prefix).append(marker).append(suffix);
    }

    /**
     * Runs the composable lambda first, so the trace check reports the tracing state after the
     * call.
     */
    public static boolean invokeAndCheckTrace(Composer composer, int changed, Function2 function) {
        function.invoke(composer, changed);
        return ComposerKt.isTraceInProgress();
    }

    @Override
    public Object apply(Object bundle) {
        return ((Label) bundle).toBundle();
    }

    @Override
    public float getInterpolation(float f10) {
        return Transition.g(f10);
    }
}
