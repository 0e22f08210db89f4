/*
 * Supplies a string from b.h through the a_2 interface, and also offers a static helper that
 * appends four line segments to a PathBuilder.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class BatchVersionSupplier2 implements com.batch.android.h.a.a_2 {
    /**
     * Draws absolute to y f and x f2, then moves relative by f3 vertically and f4 horizontally.
     */
    public static void verticalHorizontalSteps(PathBuilder builder, float f, float f2, float f3, float f4) {
        builder.verticalLineTo(f);
        builder.horizontalLineTo(f2);
        builder.verticalLineToRelative(f3);
        builder.horizontalLineToRelative(f4);
    }

    @Override
    public String get() {
        return com.batch.android.h.b.h();
    }
}
