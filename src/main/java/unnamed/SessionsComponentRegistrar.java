/*
 * Pairs a static path helper with an InstanceCreator whose create returns what
 * FirebaseSessionsRegistrar.e produces for the container.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class SessionsComponentRegistrar implements InstanceCreator {
    /**
     * Relative line by dx, dy, then absolute lines to x and then y, with no close.
     */
    public static void addLineHorizontalVertical(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
    }

    @Override
    public Object create(DependencyContainer container) {
        return FirebaseSessionsRegistrar.e(container);
    }
}
