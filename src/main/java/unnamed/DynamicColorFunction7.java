/*
 * Function from a Material DynamicScheme to one of two dynamic colors, chosen by the selector
 * fixed at construction. 0 gives MaterialDynamicColors.b2 and any other value gives U.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction7 implements Function {
    public final int selector;

    @Override
    public final Object apply(final Object value) {
        int selector = this.selector;
        DynamicScheme scheme = (DynamicScheme) value;
        // Any selector other than 0, such as 1 or 7, takes the default branch.
        switch (selector) {
            case 0:
                return MaterialDynamicColors.b2(scheme);
            default:
                return MaterialDynamicColors.U(scheme);
        }
    }

    public DynamicColorFunction7(final int i) {
        super();
        this.selector = i;
    }
}
