package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class ComponentBridge implements ComponentFactory {
    /**
     * Draws a line to (x, y), then a relative vertical and horizontal line, and closes the path.
     */
    public static void closeWithLines(PathBuilder builder, float x, float y, float dy, float dx) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return FirebaseSessionsRegistrar.c(componentContainer);
    }
}
