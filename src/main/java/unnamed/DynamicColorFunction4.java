/*
 * Function over a DynamicScheme in which a mode fixed at construction picks the
 * MaterialDynamicColors method to apply; arguments that are not schemes throw ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction4 implements Function {
    public final int mode;

    public DynamicColorFunction4(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object value) {
        int mode = this.mode;
        DynamicScheme dynamicScheme = (DynamicScheme) value;
        // Mode 0 selects n0; every other value, negatives included, falls through to c.
        switch (mode) {
            case 0:
                return MaterialDynamicColors.n0(dynamicScheme);
            default:
                return MaterialDynamicColors.c(dynamicScheme);
        }
    }
}
