/*
 * Function that maps a DynamicScheme to one of two MaterialDynamicColors values, chosen by the
 * kind fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeMapper implements Function {
    public final int kind;

    public ColorSchemeMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object o) {
        DynamicScheme dynamicScheme = (DynamicScheme) o;
        // Only kind 0 selects i1; any other value, negative or positive, falls to the default and
        // selects h1.
        switch (this.kind) {
            case 0:
                return MaterialDynamicColors.i1(dynamicScheme);
            default:
                return MaterialDynamicColors.h1(dynamicScheme);
        }
    }
}
