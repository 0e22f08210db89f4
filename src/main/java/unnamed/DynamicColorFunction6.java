/*
 * A Function over DynamicScheme inputs whose constructor-set type picks which
 * MaterialDynamicColors static method is applied.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction6 implements Function {
    public final int type;

    @Override
    public final Object apply(Object o) {
        int type = this.type;
        DynamicScheme dynamicScheme = (DynamicScheme) o;
        // Only 0 selects b0; every other value, negatives included, falls to j0, so types 1 and 7
        // behave the same.
        switch (type) {
            case 0:
                return MaterialDynamicColors.b0(dynamicScheme);
            default:
                return MaterialDynamicColors.j0(dynamicScheme);
        }
    }

    public DynamicColorFunction6(int type) {
        this.type = type;
    }
}
