package unnamed;

import android.os.Bundle;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

/**
 * Static path helpers plus two single-method adapters; the adapter methods ignore the path helpers
 * and each other.
 */
public final class VectorPathUtils2 implements BundleParser, InstanceFactory {
    // Adds an absolute vertical line, an absolute horizontal line and a relative vertical line.
    public static void appendLines(PathBuilder builder, float y, float x, float dy) {
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
    }

    // Starts a path at (x, y), then adds a relative vertical, a relative horizontal and an absolute vertical line.
    public static PathBuilder beginPath(float x, float y, float dy, float dx, float endY) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(endY);
        return builder;
    }

    @Override
    public Object apply(Object bundle) {
        // The argument must be a Bundle; anything else throws ClassCastException before parsing.
        return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) bundle);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Delegates wholly to the registrar; this class adds no state or checks.
        return FirebaseInstallationsRegistrar.a(componentContainer);
    }
}
