/*
 * Function that maps a DynamicScheme to one of two MaterialDynamicColors results, chosen by the id
 * fixed at construction.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SchemeColorMapper implements Function {
    public final int id;

    public SchemeColorMapper(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.id;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // id 0 selects I1 and every other id selects h0. The input must be a DynamicScheme, or the
        // cast throws.
        switch (i) {
            case 0:
                return MaterialDynamicColors.I1(dynamicScheme);
            default:
                return MaterialDynamicColors.h0(dynamicScheme);
        }
    }
}
