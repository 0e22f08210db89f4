/*
 * Bundle parser whose apply casts its input to a Bundle and rebuilds a Tracks.Group from it. The
 * class also carries two static helpers: one measures a Compose Measurable and appends the result
 * to a list, and one starts a path with a horizontal line.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.Measurable;
import androidx.media3.common.Tracks;

import java.util.ArrayList;

public final class TrackGroupBundleReader implements BundleParser {
    public static int addMeasured(Measurable measurable, long constraints, ArrayList list, int base, int increment) {
        list.add(measurable.measure_BRTryo0(constraints));
        // Returns base plus increment, so 10 and 4 give 14; the measured result goes into list and
        // is not returned.
        return base + increment;
    }

    public static PathBuilder horizontalLinePath(float x, float y, float endX) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineTo(endX);
        return builder;
    }

    @Override
    public Object apply(Object obj) {
        return Tracks.Group.fromBundle((Bundle) obj);
    }
}
