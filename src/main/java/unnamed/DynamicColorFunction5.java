/*
 * One Function class serving two material color lookups, chosen by the index given at
 * construction; each call casts its argument to DynamicScheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction5 implements Function {
    public final int index;

    public DynamicColorFunction5(int i) {
        this.index = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.s((DynamicScheme) dynamicScheme);
            // Any index other than 0 lands here, not only 1.
            default:
                return MaterialDynamicColors.O0((DynamicScheme) dynamicScheme);
        }
    }
}
