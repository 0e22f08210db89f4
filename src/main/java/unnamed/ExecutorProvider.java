/*
 * Groups small static helpers for maps, Compose null checks and vector paths. It also acts as a
 * component registrar whose create ignores the container and returns the ScheduledExecutorService
 * obtained from ExecutorsRegistrar.a.get().
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.internal.InlineClassHelperKt;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.KotlinNothingValueException;

public final class ExecutorProvider implements ComponentRegistrar {
    /**
     * Builds a fresh mutable map holding one type-to-binding entry.
     */
    public static HashMap singletonMap(Class type, TypeBindings.Binding binding) {
        HashMap map = new HashMap<>();
        map.put(type, binding);
        return map;
    }

    public static KotlinNothingValueException nullCheckFailure(String message) {
        // The helper throws with the given message; the returned exception only lets callers write
        // throw in front of this call.
        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(message);
        return new KotlinNothingValueException();
    }

    // Relative horizontal line, relative vertical line, absolute horizontal line, relative vertical line.
    public static void addLineSegments(PathBuilder builder, float dx, float dy, float x, float dy2) {
        // With dx=2, dy=3, x=5 and dy2=-1, starting at (0,0), the path visits (2,0), (2,3), (5,3)
        // and (5,2).
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
    }

    @Override
    public Object create(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }
}
