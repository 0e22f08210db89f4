/*
 * ComponentInstanceFactory whose create passes the dependency container to
 * FirebaseSessionsRegistrar.f and returns its result. It also carries a static PathBuilder helper.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class SessionsComponentFactory
                                implements ComponentInstanceFactory {
    /**
     * Moves to (f, f2), draws vertically to absolute y f3, then draws horizontally by f4 relative
     * to the current point.
     */
    public static void moveToVerticalThenHorizontal(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.moveTo(f, f2);
        builder.verticalLineTo(f3);
        builder.horizontalLineToRelative(f4);
    }

    @Override
    public Object create(ComponentDependencies container) {
        return FirebaseSessionsRegistrar.f(container);
    }
}
