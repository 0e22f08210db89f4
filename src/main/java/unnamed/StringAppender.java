/*
 * Groups unrelated static helpers for text-selection length, vector path segments and string
 * joining with an Interpolator whose getInterpolation passes its input to Transition.h.
 */
package unnamed;

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class StringAppender implements Interpolator {

    /**
     * Clears the selection state's cached X before reading the length; the result is the whole
     * text length, not a cursor position.
     */
    public static int resetCachedXAndGetLength(BaseTextPreparedSelection baseTextPreparedSelection) {
        baseTextPreparedSelection.getState().resetCachedX();
        return baseTextPreparedSelection.getText$foundation_release().length();
    }

    /**
     * Example: createPath(0, 0, 10, 5, 2) moves to (0,0), goes to (10,0), then (10,5), then to
     * absolute x 2, ending at (2,5).
     */
    public static PathBuilder createPath(float x, float y, float dx, float dy, float endX) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(endX);
        return pathBuilder;
    }

    /**
     * Appends to the caller's builder, so earlier contents appear in the result and the builder
     * keeps both parts afterward.
     */
    public static String concatStrings(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    /**
     * dy and the line offsets are relative to the current point; endY is absolute.
     */
    public static void addVerticalThenLine(PathBuilder pathBuilder, float dy, float lineDx, float lineDy, float endY) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(lineDx, lineDy);
        pathBuilder.verticalLineTo(endY);
    }

    /**
     * x, y and endY are absolute; only dx is relative to the point reached by the vertical line.
     */
    public static void addLineThenVertical(PathBuilder pathBuilder, float x, float y, float endY, float dx) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(endY);
        pathBuilder.horizontalLineToRelative(dx);
    }

    @Override
    public float getInterpolation(float value) {
        return Transition.h(value);
    }
}
