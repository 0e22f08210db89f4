/*
 * Static shortcuts that write an int and a double to a Parcel, or append fixed runs of path
 * commands to a Compose PathBuilder, each run ending with a close or a move.
 */
package unnamed;

import android.os.Parcel;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ParcelPathHelper {
    /**
     * The int is written before the double, so readers must read in that order; a null doubleValue
     * throws NullPointerException on unboxing.
     */
    public static void writeIntAndDouble(Parcel parcel, int intValue, Double doubleValue) {
        parcel.writeInt(intValue);
        parcel.writeDouble(doubleValue);
    }

    /**
     * Closing before moveTo ends the current subpath and starts the next at absolute x, y.
     */
    public static void addVerticalCloseMove(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
    }

    public static void addHorizontalVerticalCloseMove(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
    }

    public static void addHorizontalLineClose(PathBuilder pathBuilder, float dx, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }

    public static void addVerticalLineClose(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }
}
