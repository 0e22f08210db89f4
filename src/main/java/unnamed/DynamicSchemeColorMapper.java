/*
 * Function that maps a DynamicScheme to one of two values from MaterialDynamicColors, chosen by
 * the variant number given to the constructor: 0 selects one static method, and any other value
 * selects the other.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeColorMapper implements Function {
    public final int variant;

    public DynamicSchemeColorMapper(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return MaterialDynamicColors.t1((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.R((DynamicScheme) obj);
        }
    }
}
